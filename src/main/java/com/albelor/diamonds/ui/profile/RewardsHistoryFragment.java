/*
 * Shows the user's redeem history in a list, with a progress bar while it loads and an empty view
 * when there are no entries. The toolbar's navigation icon pops the screen.
 */
package com.albelor.diamonds.ui.profile;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.ItemAdapter;
import com.albelor.diamonds.models.RedeemHistory;

/**
 * The user's redeemed rewards, newest first, with an empty view.
 */
public class RewardsHistoryFragment extends Fragment {

    AppViewModel appViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope shares the same AppViewModel as the diamonds tab that navigates here.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rewards_history, container, false);
        ((Toolbar) root.findViewById(R.id.topAppBar)).setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        ItemAdapter<RedeemHistory> adapter = new ItemAdapter<>(R.layout.list_item_redeem_history, (view, item) -> {
            ((TextView) view.findViewById(R.id.name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.user_id)).setText(item.getPlayerId());
            ((TextView) view.findViewById(R.id.status)).setText(item.getStatus());
            ((TextView) view.findViewById(R.id.date)).setText(DateFormat.format("dd MMM yyyy", item.getDate()));
        });
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // The progress callback toggles progress_bar while the view model loads, and the returned
        // LiveData is observed only while the view exists.
        appViewModel.getRedeemHistoryList(isProgressing ->
                root.findViewById(R.id.progress_bar).setVisibility(isProgressing ? View.VISIBLE : View.GONE)
        ).observe(getViewLifecycleOwner(), list -> {
            adapter.submitList(list);
            // The empty view is shown only when the delivered list has no entries, and hidden
            // again when a later list has some.
            root.findViewById(R.id.empty_view).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
        return root;
    }
}
