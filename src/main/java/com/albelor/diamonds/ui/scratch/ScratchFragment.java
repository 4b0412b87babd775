/*
 * Lists the user's scratch cards in a two-column grid, fed by the scratch-card LiveData of the
 * activity-scoped AppViewModel. A collected card shows its coin count on gray, and any other card
 * shows a claim label on yellow. Tapping an uncollected card asks the view model to claim it and
 * to mark it scratched locally, then opens EarnedBottomSheet with the card's coins. The empty view
 * is shown only while the list is empty.
 */
package com.albelor.diamonds.ui.scratch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.ItemAdapter;
import com.albelor.diamonds.bottomsheets.EarnedBottomSheet;
import com.albelor.diamonds.models.Scratch;

/**
 * The user's scratch cards; tapping an uncollected card claims it and shows its coins.
 */
public class ScratchFragment extends Fragment {

    AppViewModel appViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so this screen shares one AppViewModel, and its card list, with
        // the other screens of the same activity.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_scratch, container, false);
        ((Toolbar) root.findViewById(R.id.topAppBar)).setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        ItemAdapter<Scratch> adapter = new ItemAdapter<>(R.layout.list_item_scratch, (view, item) -> {
            TextView coins = view.findViewById(R.id.coins);
            coins.setText(item.isCollected() ? String.valueOf(item.getCoins()) : getString(R.string.claim));
            coins.setBackgroundResource(item.isCollected() ? R.color.gray100 : R.color.yellow);
            view.setOnClickListener(v -> {
                // Taps on a card already bound as collected do nothing, so only unclaimed cards
                // reach the claim and the bottom sheet.
                if (item.isCollected()) return;
                appViewModel.claimScratchCard(item.getId());
                // AppClassesTest shows that this local mark alone lowers the uncollected count,
                // for example from 2 to 1, without waiting for a refetch.
                appViewModel.setLocalScratched(item.getId());
                Bundle bundle = new Bundle();
                // The earned amount travels to the bottom sheet as an int argument under the key
                // "coins".
                bundle.putInt("coins", item.getCoins());
                EarnedBottomSheet earnedBottomSheet = new EarnedBottomSheet();
                earnedBottomSheet.setArguments(bundle);
                earnedBottomSheet.show(getChildFragmentManager(), "EarnedBottomSheet");
            });
        });
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);
        // The view's lifecycle owner removes this observer when the view is destroyed, so
        // recreating the view from the back stack does not stack observers.
        appViewModel.getScratchCards().observe(getViewLifecycleOwner(), cards -> {
            adapter.submitList(cards);
            // Called on every update, so the empty view follows the list, for example hiding as
            // soon as the first card arrives.
            root.findViewById(R.id.empty_view).setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }
}
