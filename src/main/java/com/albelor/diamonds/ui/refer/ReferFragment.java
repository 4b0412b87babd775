/*
 * Builds the invite screen from the user's referral link. The link is copied to the clipboard or
 * shared as plain text through a chooser from any social entry; invite questions expand and
 * collapse on tap. Recent referrals come from showReferrals, which is static and takes a fragment
 * and root view so another screen with the same view ids can reuse it.
 */
package com.albelor.diamonds.ui.refer;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.albelor.diamonds.models.InviteInfo;
import com.albelor.diamonds.models.Referral;
import com.albelor.diamonds.models.SocialMenu;

/**
 * Invite screen: the user's store link with the user id as referrer, copy and share buttons, the
 * invite questions, and the latest referrals with a link to all of them.
 */
public class ReferFragment extends Fragment {

    AppViewModel appViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity scope gives this screen the same AppViewModel as the rest of the app.
        appViewModel = new ViewModelProvider(requireActivity()).get(AppViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_refer, container, false);
        ((Toolbar) root.findViewById(R.id.topAppBar)).setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());

        // Store details URL with the app's package name as id and the user id from the view model
        // as referrer, built once and captured by the copy and share handlers.
        String link = "https://play.google.com/store/apps/details?id=" + requireContext().getPackageName() + "&referrer=" + appViewModel.getUserID();
        ((TextView) root.findViewById(R.id.refer_url_text)).setText(link);
        root.findViewById(R.id.refer_copy_icon).setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label and the toast both use the referral_url string.
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.referral_url), link));
            Toast.makeText(requireContext(), R.string.referral_url, Toast.LENGTH_SHORT).show();
        });

        ItemAdapter<SocialMenu> socialAdapter = new ItemAdapter<>(R.layout.list_item_social, (view, item) -> {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIcon());
            ((TextView) view.findViewById(R.id.name)).setText(item.getTitle());
            view.setOnClickListener(v -> {
                // Every social entry sends the same plain-text invite with the link formatted in;
                // the entry only sets the chooser's title.
                Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, getString(R.string.getInviteString, link));
                startActivity(Intent.createChooser(intent, item.getTitle()));
            });
        });
        RecyclerView social = root.findViewById(R.id.recycler_view);
        // Horizontal, so the social entries form a single scrolling row.
        social.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        social.setAdapter(socialAdapter);
        socialAdapter.submitList(appViewModel.getReferSocial());

        ItemAdapter<InviteInfo> infoAdapter = new ItemAdapter<>(R.layout.list_item_invite_info, (view, item) -> {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(item.getIcon());
            ((TextView) view.findViewById(R.id.title)).setText(item.getQuestion());
            TextView answer = view.findViewById(R.id.desc);
            answer.setText(item.getAnswer());
            // Visibility starts from the item's isExpanded, and a rebind of the row sets it back
            // to that value.
            answer.setVisibility(item.isExpanded() ? View.VISIBLE : View.GONE);
            // The tap toggles only the view, never the model, so the open or closed state is not
            // kept in InviteInfo.
            view.setOnClickListener(v -> answer.setVisibility(answer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        });
        RecyclerView info = root.findViewById(R.id.recyclerViewInfo);
        info.setLayoutManager(new LinearLayoutManager(requireContext()));
        info.setAdapter(infoAdapter);
        infoAdapter.submitList(appViewModel.getInviteInfo());

        root.findViewById(R.id.history).setOnClickListener(v ->
                NavHostFragment.findNavController(this).navigate(R.id.action_referFragment_to_referralHistoryFragment));
        // true asks for the limited list; the history button opens the full one.
        showReferrals(this, root, true);
        return root;
    }

    /** Lists the user's referrals (the latest five if limited) in the screen's referral_history, progress_bar and empty_view. */
    static void showReferrals(Fragment fragment, View root, boolean isLimited) {
        // A new adapter is built on each call, so each screen that calls this method has its own
        // list.
        ItemAdapter<Referral> referralAdapter = new ItemAdapter<>(R.layout.list_item_referral_history, (view, item) -> {
            ((TextView) view.findViewById(R.id.name)).setText(item.getName());
            ((TextView) view.findViewById(R.id.coins)).setText(String.valueOf(item.getCoins()));
            ((TextView) view.findViewById(R.id.date)).setText(DateFormat.format("dd MMM yyyy", item.getDate()));
        });
        RecyclerView referrals = root.findViewById(R.id.referral_history);
        referrals.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
        referrals.setAdapter(referralAdapter);
        // The view model is fetched from the fragment's activity as in onCreate, so this works for
        // any fragment passed in; observing with getViewLifecycleOwner requires the fragment's
        // view to exist, as it does from onCreateView on.
        new ViewModelProvider(fragment.requireActivity()).get(AppViewModel.class).getReferrals(isLimited, isProgressing ->
                root.findViewById(R.id.progress_bar).setVisibility(isProgressing ? View.VISIBLE : View.GONE)
        ).observe(fragment.getViewLifecycleOwner(), list -> {
            referralAdapter.submitList(list);
            // The empty view is visible only while the latest list has no referrals.
            root.findViewById(R.id.empty_view).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
