/*
 * Shows one text view whose content follows the text LiveData of GalleryViewModel. onCreateView
 * gets the fragment-scoped view model, inflates fragment_gallery without attaching it, and
 * subscribes a GalleryTextObserver that holds the TextView.
 */
package com.dalroto.urduenglishab.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.drawer.gallery.GalleryTextObserver;
import app.keyboard.ui.drawer.gallery.GalleryViewModel;

public final class GalleryFragment extends Fragment {
    public GalleryViewModel galleryViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        galleryViewModel = ViewModelProviders.of(this).get(GalleryViewModel.class);

        View root = inflater.inflate(R.layout.fragment_gallery, container, false /* attachToRoot */);
        final TextView textView = root.findViewById(R.id.text_gallery);
        // Observing with the view lifecycle owner stops updates once this view is destroyed, so no
        // old TextView stays subscribed.
        galleryViewModel.text.observe(getViewLifecycleOwner(), new GalleryTextObserver(textView));
        return root;
    }

}
