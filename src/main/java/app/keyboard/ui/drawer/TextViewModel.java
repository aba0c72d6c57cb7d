package app.keyboard.ui.drawer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * A drawer page's view model: the text its fragment shows.
 */
public class TextViewModel extends ViewModel {
    public final LiveData<String> text;

    public TextViewModel(String value) {
        text = new MutableLiveData<>(value);
    }
}
