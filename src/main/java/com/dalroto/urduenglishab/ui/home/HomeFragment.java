/*
 * Displays HomeViewModel's text LiveData in the text_home view. onCreateView obtains the view
 * model, inflates fragment_home detached, and registers a HomeTextObserver wrapping the TextView
 * against the view's lifecycle.
 */
package com.dalroto.urduenglishab.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.drawer.home.HomeTextObserver;
import app.keyboard.ui.drawer.home.HomeViewModel;

public final class HomeFragment extends Fragment {

    public HomeViewModel homeViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, the same HomeViewModel instance is returned after a
        // configuration change, so its text survives view recreation.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        View root = inflater.inflate(R.layout.fragment_home, container, false /* attachToRoot */);
        final TextView textView = root.findViewById(R.id.text_home);
        homeViewModel.text.observe(getViewLifecycleOwner(), new HomeTextObserver(textView));
        return root;
    }

}
