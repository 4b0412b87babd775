/*
 * Shows the how-to steps for one game in a list and pops itself off the back stack from the
 * toolbar's navigation icon. The game name arrives in the "game" argument, and the view model
 * turns it into a fixed list of steps.
 */
package com.albelor.diamonds.ui.diamonds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.albelor.diamonds.models.HowTo;

/**
 * The steps to find the user and server ids in the game given as the "game" argument.
 */
public class HowToFragment extends Fragment {

    AppViewModel appViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope gives this screen the same AppViewModel instance as the diamonds tab that
        // opens it.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_how_to, container, false);
        ((Toolbar) root.findViewById(R.id.topAppBar)).setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        // Each step's image is set with setImageResource, so HowTo.getImage must be a drawable
        // resource id.
        ItemAdapter<HowTo> adapter = new ItemAdapter<>(R.layout.list_item_how_to, (view, item) -> {
            ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.desc)).setText(item.getDescription());
            ((ImageView) view.findViewById(R.id.image)).setImageResource(item.getImage());
        });
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // requireArguments throws when the fragment was opened without arguments; the list is
        // submitted once rather than observed, so it is read as it stands when the view is
        // created.
        adapter.submitList(appViewModel.getHowTo(requireArguments().getString("game")));
        return root;
    }
}
