/*
 * Mirrors ShareViewModel's text LiveData into the text_share view. onCreateView looks up the
 * fragment-scoped view model, inflates fragment_share detached, and subscribes a ShareTextObserver
 * holding the TextView.
 */
package com.dalroto.urduenglishab.ui.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.drawer.share.ShareTextObserver;
import app.keyboard.ui.drawer.share.ShareViewModel;

public final class ShareFragment extends Fragment {
    public ShareViewModel shareViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shareViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);

        View root = inflater.inflate(R.layout.fragment_share, container, false /* attachToRoot */);
        final TextView textView = root.findViewById(R.id.text_share);
        // Tied to the view lifecycle rather than the fragment, so the subscription ends with this
        // view and a new one starts on each onCreateView.
        shareViewModel.text.observe(getViewLifecycleOwner(), new ShareTextObserver(textView));
        return root;
    }

}
