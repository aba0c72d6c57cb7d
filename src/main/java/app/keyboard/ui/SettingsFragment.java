/*
 * Preference fragments for the keyboard settings. The outer fragment only calls super in onCreate
 * and has an empty change callback. The nested static fragment fills its screen from the
 * afg_ab_setting preference XML.
 */
package app.keyboard.ui;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener
{
  /**
   * Static, so the framework can recreate this fragment without an outer instance. The annotations
   * suppress the matching lint checks.
   */
  @SuppressLint({"validFragment"})
  public static class AbaSettingsFragment
          extends PreferenceFragment
  {
    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      addPreferencesFromResource(R.xml.afg_ab_setting);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
}
