package com.valvivia.rock_player.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.appthemeengine.Config;
import com.afollestad.appthemeengine.customizers.ATEActivityThemeCustomizer;
import com.valvivia.musicmp3_player.R;
import com.valvivia.rock_player.misc.utils.AppPrefs;

/**
 * Base of the themed screens (player, equalizer, settings). onCreate sets the activity's theme, its
 * layout, then runs the init hook and the content hook; the colours chosen in Settings show on the
 * action bar (primary) and the status bar (accent). Subclasses override one name of each hook.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this instanceof ATEActivityThemeCustomizer) {
            setTheme(((ATEActivityThemeCustomizer) this).getActivityTheme());
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        applyColors();
        onInitContent();
        initViews();
        setupContent();
        showDefaultFragment();
        setupViews();
        applyPlayerStyle();
    }

    private void applyColors() {
        int primary = Config.primaryColor(this, getATEKey());
        int accent = Config.accentColor(this, getATEKey());
        if (primary != 0 && getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(primary));
        }
        if (accent != 0) {
            getWindow().setStatusBarColor(accent);
        }
    }

    protected int getLayoutId() {
        return getLayoutResource();
    }

    protected int getLayoutResource() {
        return 0;
    }

    protected void onInitContent() {
    }

    protected void initViews() {
    }

    protected void setupContent() {
    }

    protected void showDefaultFragment() {
    }

    protected void setupViews() {
    }

    protected void applyPlayerStyle() {
    }

    /** The theme picked by the dark_theme and black_theme settings; dark wins, dark by default. */
    @StyleRes
    public int getThemeId() {
        boolean dark = AppPrefs.getInstance().getPreferences().getBoolean("dark_theme", false);
        boolean black = AppPrefs.getInstance().getPreferences().getBoolean("black_theme", false);
        return black && !dark ? R.style.AppThemeNormalBlack : R.style.AppThemeNormalDark;
    }

    @StyleRes
    public int getThemeStyle() {
        return getThemeId();
    }

    /** The ATE config in use: one per theme, so each theme keeps its own colours. */
    public String getATEKey() {
        return getThemeId() == R.style.AppThemeNormalBlack ? "black_theme" : "dark_theme";
    }
}
