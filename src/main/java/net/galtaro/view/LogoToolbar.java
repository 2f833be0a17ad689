/*
 * Wraps a MaterialToolbar layout with a centred title or logo, an optional navigation icon, custom
 * home and end action areas, a profile image and a badge. The constructor inflates the layout,
 * looks up the views and only then applies XML attributes, so every setter relies on initViews
 * having run. Title and logo share one slot: setTitle hides the logo and its container, and
 * setLogo clears the title and shows them. When the view sits inside an Activity, it also handles
 * the home menu item and recolours the status bar.
 */
package net.galtaro.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;

import net.galtaro.R;

public class LogoToolbar extends FrameLayout {

  private MaterialToolbar toolbar;
  private AppCompatImageView logoView;
  private AppCompatImageView endActionIconView;
  private AppCompatImageView homeIconView;
  private CoordinatorLayout homeActionLayout;
  private CoordinatorLayout endActionLayout;
  private ConstraintLayout titleContainer;
  private BadgeTextView badgeView;
  private ShapeableImageView profileImage;
  private String title;
  private View.OnClickListener backClickListener;
  /**
   * Static, so the value is shared by every LogoToolbar. A toolbar whose XML sets no badge count
   * starts with whatever count the last one read.
   */
  private static int badgeCount = 0;

  public LogoToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.layout_logo_toolbar, this);
    initViews();
    readAttributes(context, attrs);
    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
  }

  private void initViews() {
    // The toolbar is looked up inside the first child, which is the root inflated from
    // layout_logo_toolbar.
    this.toolbar = getChildAt(0).findViewById(R.id.toolbar);
    this.logoView = findViewById(R.id.toolbar_logo);
    this.homeIconView = findViewById(R.id.toolbar_home_action_icon);
    this.endActionIconView = findViewById(R.id.toolbar_end_action_icon);
    this.homeActionLayout = findViewById(R.id.toolbar_home_action);
    this.endActionLayout = findViewById(R.id.toolbar_end_action);
    this.titleContainer = findViewById(org.xms.R.id.container);
    this.profileImage = findViewById(R.id.profileIcon);
    this.badgeView = findViewById(R.id.toolbar_badge);
    // This uses the shared count as it stood before this view's attributes are read;
    // readAttributes then sets it again.
    badgeView.setBadgeCount(badgeCount);
    this.toolbar.setTitleCentered(true);

    // Any AppCompatActivity is also an Activity, so this passes whenever an Activity is anywhere
    // in the context chain.
    if (getAppCompatActivity() != null || getActivity() != null) {
      this.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
      setTransparentStatusBar();
    }

  }

  @Nullable
  private Activity getActivity() {
    Context context = getContext();
    // Unwraps context wrappers one base context at a time. A theme wrapper around an Activity
    // yields that Activity, while a chain that ends in a non-wrapper context yields null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  @Nullable
  private AppCompatActivity getAppCompatActivity() {
    Context context = getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof AppCompatActivity) {
        return (AppCompatActivity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }

  private boolean onMenuItemSelected(MenuItem item) {
    // The home menu item finishes the hosting activity.
    if (item.getItemId() == android.R.id.home) {
      getActivity().finish();
      return true;
    } else return false;
  }

  private void onNavigationClick(View view) {
    // A listener from setBackClickListener takes priority. Without one, an AppCompat host gets
    // onBackPressed, and any other host gets no action.
    if (getAppCompatActivity() != null) {
      if (backClickListener != null) backClickListener.onClick(view);
      else getAppCompatActivity().onBackPressed();
    } else if (backClickListener != null) backClickListener.onClick(view);
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LogoToolbar, 0, 0);
    String title = typedArray.getString(R.styleable.LogoToolbar_toolbarTitle);
    // A navIcon of -1 means the attribute is absent, and the navigation icon is left unchanged.
    int navIcon = typedArray.getResourceId(R.styleable.LogoToolbar_navIcon, -1);
    boolean showProfile = typedArray.getBoolean(R.styleable.LogoToolbar_showProfile, false);
    boolean showEndAction = typedArray.getBoolean(R.styleable.LogoToolbar_showEndAction, true);
    // The previous shared count is the default, which is how the last value read carries over
    // between toolbars.
    badgeCount = typedArray.getInteger(R.styleable.LogoToolbar_toolbarBadgeCount, badgeCount);
    setBadgeCount(badgeCount);

    if (navIcon != -1) setHomeAsUpIndicator(navIcon);

    // Without a profile image, the toolbar's bottom corners are rounded and its elevation is set
    // to zero.
    if (showProfile) profileImage.setVisibility(VISIBLE);
    else {
      profileImage.setVisibility(GONE);
      removeToolbarShadow();
    }

    setEndActionVisibility(showEndAction);
    if (title != null) setTitle(title);
    typedArray.recycle();
  }

  private void removeToolbarShadow() {
    float cornerRadius = getResources().getDimension(R.dimen.spacingNano);
    // Changes the toolbar's Material shape background in place: its bottom corners are rounded by
    // spacingNano and its elevation is set to zero.
    MaterialShapeDrawable materialShapeDrawable = ((MaterialShapeDrawable) this.toolbar.getBackground());
    materialShapeDrawable.setShapeAppearanceModel(
        materialShapeDrawable.getShapeAppearanceModel()
            .toBuilder()
            .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
            .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
            .build());

    materialShapeDrawable.setElevation(0);
  }

  private void setTransparentStatusBar() {
    Activity activity = getActivity();
    if (activity != null) {
      Window window = activity.getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // setStatusBarColor only takes effect when the window draws the system bar backgrounds and
      // the status bar is not translucent, which is why the flags are changed first.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorVeryLightPink));
    }
  }

  public void setHomeActionIcon(@DrawableRes int iconResId) {
    this.homeActionLayout.setVisibility(View.VISIBLE);
    Drawable drawable = AppCompatResources.getDrawable(getContext(), iconResId);
    this.homeIconView.setImageDrawable(drawable);
  }

  public void setHomeAsUpIndicator(@DrawableRes int icon) {
    // -1 selects the default slim left arrow tinted with the accent colour. Any other value is
    // used as a drawable resource as given.
    if (icon == -1) {
      toolbar.setNavigationIcon(R.drawable.arrow_slim_left);
      toolbar.setNavigationIconTint(getContext().getColor(R.color.colorAccent));
    } else toolbar.setNavigationIcon(icon);
    toolbar.setNavigationOnClickListener(this::onNavigationClick);
    // The navigation icon and the custom home action are alternatives, so installing the icon
    // hides the home action area.
    this.homeActionLayout.setVisibility(View.GONE);
  }

  public void setLogo(@DrawableRes int logoId) {
    // setTitle hides the logo and its container, so it must run before they are made visible here;
    // reversing the order would leave the logo hidden.
    setTitle(-1);
    this.titleContainer.setVisibility(VISIBLE);
    this.logoView.setVisibility(VISIBLE);
    if (logoId == -1)
      this.logoView.setImageResource(R.drawable.big_logo);
    else
      this.logoView.setImageResource(logoId);
  }

  public void setTitle(String title) {
    this.titleContainer.setVisibility(INVISIBLE);
    // An empty title clears the shown text but leaves the stored title field as it was.
    if (!title.isEmpty()) {
      this.title = title;
      this.toolbar.setTitle(title);
    } else {
      this.toolbar.setTitle("");
    }
    this.logoView.setVisibility(INVISIBLE);
  }

  public void setTitle(@StringRes int stringResource) {
    // 0 and -1 both mean no title, matching the -1 that setLogo passes.
    if (stringResource == 0 || stringResource == -1) setTitle("");
    else setTitle(getContext().getString(stringResource));
  }

  public void setBackClickListener(OnClickListener backClickListener) {
    this.backClickListener = backClickListener;
  }

  public void hideEndAction() {
    // INVISIBLE keeps the area's space in the layout, whereas setEndActionVisibility(false) uses
    // GONE and removes it.
    this.endActionLayout.setVisibility(INVISIBLE);
  }

  public void hideHomeAction() {
    this.homeActionLayout.setVisibility(INVISIBLE);
  }

  public void clearNavigationIcon() {
    this.toolbar.setNavigationIcon(null);
  }

  public void resetHomeAsUpIndicator() {
    // Restores the default accent-tinted arrow and hides the home action area again.
    setHomeAsUpIndicator(-1);
  }

  public void showHomeAction() {
    this.homeActionLayout.setVisibility(VISIBLE);
  }

  public void setActionEndListener(OnClickListener listener) {
    this.endActionLayout.setOnClickListener(listener);
  }

  public void setActionHomeListener(OnClickListener listener) {
    this.homeActionLayout.setOnClickListener(listener);
  }

  public void setBadgeCount(int n) {
    this.badgeView.setBadgeCount(n);
  }

  public void showBadge() {
    this.badgeView.setVisibility(VISIBLE);
  }

  public void hideBadge() {
    this.badgeView.setVisibility(GONE);
  }

  public void setEndActionIcon(@DrawableRes int iconResId) {
    this.endActionIconView.setImageResource(iconResId);
  }

  public void setEndActionVisibility(boolean isVisible) {
    this.endActionLayout.setVisibility(isVisible ? VISIBLE : GONE);
  }



}
