/*
 * Binds SendViewModel's text LiveData to the text_send view. onCreateView fetches the view model,
 * inflates fragment_send detached, and lets a SendTextObserver update the TextView while the
 * fragment's view is alive.
 */
package com.dalroto.urduenglishab.ui.send;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.drawer.send.SendTextObserver;
import app.keyboard.ui.drawer.send.SendViewModel;

public final class SendFragment extends Fragment {
    public SendViewModel sendViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        sendViewModel = ViewModelProviders.of(this).get(SendViewModel.class);

        // The container only supplies layout parameters here; the fragment manager attaches the
        // returned view itself.
        View root = inflater.inflate(R.layout.fragment_send, container, false /* attachToRoot */);
        final TextView textView = root.findViewById(R.id.text_send);
        sendViewModel.text.observe(getViewLifecycleOwner(), new SendTextObserver(textView));
        return root;
    }

}
