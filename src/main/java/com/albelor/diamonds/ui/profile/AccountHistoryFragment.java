/*
 * Shows the coin balance from the shared user data and a list of history entries fetched through
 * the activity-scoped AppViewModel, with an empty view swapped in when the list has no entries.
 * onCreate resolves the navigation controller and the ViewModel. onCreateView builds the binding,
 * the adapter and the coin observer. onResume then subscribes to the history list and passes
 * setProcessing so the ViewModel can drive the progress bar. onPause removes the activity-owned
 * history observers, so each resume starts from one fresh subscription.
 */
package com.albelor.diamonds.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.AccountHistoryAdapter;
import com.albelor.diamonds.databinding.FragmentAccountHistoryBinding;

public class AccountHistoryFragment extends Fragment {

    NavController navController;
    AppViewModel appViewModel;

    FragmentAccountHistoryBinding binding;

    AccountHistoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        // The ViewModel is scoped to the activity, so this instance and its data are shared with
        // other fragments hosted by the same activity.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAccountHistoryBinding.inflate(inflater, container, false);

        // The toolbar's navigation icon pops this destination off the back stack.
        binding.topAppBar.setNavigationOnClickListener(view -> navController.popBackStack());

        adapter = new AccountHistoryAdapter(requireContext());

        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // Observed with the view as owner, so the observer ends with this view.
        appViewModel.getUserData().observe(getViewLifecycleOwner(), object -> {
            if (binding != null) {
                try {
                    // Any exception while reading "coins" or formatting the string is swallowed,
                    // so the text keeps its previous value.
                    binding.coinsTextview.setText(requireContext().getString(R.string.setCoins, object.getInt("coins")));
                } catch (Exception e) {
                }
            }
        });

        return binding.getRoot();
    }

    /**
     * True hides the list and empty view behind the progress bar and makes it opaque again; false
     * only fades the bar to transparent and never sets it GONE.
     */
    private void setProcessing(boolean processing) {
        if (processing) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.setAlpha(1f);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            binding.progressBar.animate().alpha(0f).setDuration(100);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The owner is the activity, not this fragment, so the observer stays active through a
        // pause. onPause must remove it, or each resume would add another observer on top.
        appViewModel.getAccountHistory(true, this::setProcessing).observe(requireActivity(), histories -> {
            adapter.submitList(histories);

            // An empty list makes the list INVISIBLE, which keeps its layout space, and shows the
            // empty view. For example, 0 entries shows the empty view, while 3 entries show the
            // list and hide the empty view.
            if (histories.size() == 0) {
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // removeObservers with the activity as owner drops every observer that the activity owns
        // on the returned LiveData, not only this fragment's.
        appViewModel.getAccountHistory(false, this::setProcessing).removeObservers(requireActivity());
        // The user data observer is the view's: it ends with the view, not at a pause.
    }


}
