/*
 * Renders SlideshowViewModel's text LiveData in the text_slideshow view. onCreateView gets the
 * view model scoped to this fragment, inflates fragment_slideshow without attaching it, and
 * registers a SlideshowTextObserver holding the TextView.
 */
package com.dalroto.urduenglishab.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.drawer.slideshow.SlideshowTextObserver;
import app.keyboard.ui.drawer.slideshow.SlideshowViewModel;

public final class SlideshowFragment extends Fragment {
    public SlideshowViewModel slideshowViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        slideshowViewModel = ViewModelProviders.of(this).get(SlideshowViewModel.class);

        View root = inflater.inflate(R.layout.fragment_slideshow, container, false /* attachToRoot */);
        final TextView textView = root.findViewById(R.id.text_slideshow);
        // Using getViewLifecycleOwner means the observer is removed when the view is destroyed,
        // while the view model and its text outlive the view.
        slideshowViewModel.text.observe(getViewLifecycleOwner(), new SlideshowTextObserver(textView));
        return root;
    }

}
