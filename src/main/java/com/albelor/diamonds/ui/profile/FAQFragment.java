/*
 * Lists questions for the category named by the navigation argument "type", and offers a button
 * that opens an email chooser addressed to the support address. onCreate reads the arguments and
 * the activity-scoped ViewModel, and onCreateView sets up the list and the button. onViewCreated
 * requests the entries with a callback whose only active hook feeds setProcessing. It submits each
 * emitted list to the adapter for as long as the view lives. The email subject combines the app
 * label and versionName, and the body opens with the ViewModel's basic details string.
 */
package com.albelor.diamonds.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelor.diamonds.AppViewModel;
import com.albelor.diamonds.R;
import com.albelor.diamonds.adapters.FAQAdapter;
import com.albelor.diamonds.callbacks.OnResponseCallback;
import com.albelor.diamonds.databinding.FragmentFaqBinding;

public class FAQFragment extends Fragment {

    NavController navController;
    AppViewModel appViewModel;
    FAQFragmentArgs args;

    FragmentFaqBinding binding;

    FAQAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navController = NavHostFragment.findNavController(this);
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
        // fromBundle reads the "type" argument; ProfileFragmentDirections writes "general" into
        // the Bundle when no type was set.
        args = FAQFragmentArgs.fromBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFaqBinding.inflate(inflater, container, false);

        binding.topAppBar.setNavigationOnClickListener(view -> navController.popBackStack());

        adapter = new FAQAdapter(requireContext());

        binding.recyclerView.setHasFixedSize(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        binding.positiveButton.setOnClickListener(view -> showEmailIntent());

        return binding.getRoot();
    }

    /**
     * True only makes the bar VISIBLE and leaves its alpha as it is. False fades alpha to 0 over
     * 100 ms and leaves its visibility unchanged.
     */
    private void setProcessing(boolean processing) {
        if (processing) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            binding.progressBar.animate().alpha(0f).setDuration(100);
        }
    }

    private void showEmailIntent() {
        String emailId = requireContext().getString(R.string.support_email);

        Context context = requireActivity();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        // Both values default to empty, so a failed lookup still yields a subject. With both
        // empty, the subject is two spaces followed by "Support".
        String appName = "", version = "";
        try {
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
            version = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String subject = appName + " " + version + " Support";
        String body = appViewModel.getBasicDetailsString() + "\n\nDear ML Diamonds,\n\n";

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The mailto: data together with ACTION_SENDTO limits the handlers to email apps. The
        // recipient goes in EXTRA_EMAIL as a one-element array.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);

        // Wrapping the intent in a chooser makes the user pick the email app on every send.
        startActivity(Intent.createChooser(intent, "Email via..."));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onSuccess and onFailed are empty, so results and errors reach the screen only through
        // the observed list and the progress bar.
        appViewModel.getFAQs(args.getType(), new OnResponseCallback() {
            @Override
            public void onSuccess(String code, String message) {

            }

            @Override
            public void onFailed(String code, String message) {

            }

            @Override
            public void isProgressing(boolean isProgressing) {
                setProcessing(isProgressing);
            }
        }).observe(getViewLifecycleOwner(), faqs -> {
            adapter.submitList(faqs);
        });
    }


}
