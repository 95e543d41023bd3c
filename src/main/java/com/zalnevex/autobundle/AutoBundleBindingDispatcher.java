/*
 * Routes a screen object to the per-class helper that binds it from a bundle or packs it into one.
 * Each of the three methods checks the object against a fixed list of classes in order with
 * instanceof. On the first match it casts the object, hands it to that class's static AutoBundle
 * helper and returns true. An object that matches none gets false, so callers can tell whether any
 * helper ran. The class has no fields, so one instance can serve any number of calls.
 */
package com.zalnevex.autobundle;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * The methods cover different sets of classes: bind with a Bundle and pack each list seven, while
 * bind without a Bundle lists only four.
 */
public final class AutoBundleBindingDispatcher implements AutoBundleDispatcher {

  @Override
  public boolean bind(@NonNull Object bindee, @NonNull Bundle bundler) {
    {
      if (bindee instanceof apploading.android.app.screens.home.calendar.CalendarFragment) {
        apploading.android.app.screens.home.calendar.CalendarFragmentAutoBundle.bind((apploading.android.app.screens.home.calendar.CalendarFragment) bindee, bundler);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity) {
        apploading.android.app.screens.template.finishscreen.TemplateFinishedActivityAutoBundle.bind((apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity) bindee, bundler);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.template.TemplateActivity) {
        apploading.android.app.screens.template.TemplateActivityAutoBundle.bind((apploading.android.app.screens.template.TemplateActivity) bindee, bundler);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.template.type.TemplateBaseFragment) {
        apploading.android.app.screens.template.type.TemplateBaseFragmentAutoBundle.bind((apploading.android.app.screens.template.type.TemplateBaseFragment) bindee, bundler);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity) {
        apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivityAutoBundle.bind((apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity) bindee, bundler);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment) {
        apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragmentAutoBundle.bind((apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment) bindee, bundler);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.welcome.recovery.RecoverFragment) {
        apploading.android.app.screens.welcome.recovery.RecoverFragmentAutoBundle.bind((apploading.android.app.screens.welcome.recovery.RecoverFragment) bindee, bundler);
        return true;
      }
    }
    // Reached when the object is none of the seven types; the bundle is not touched here.
    return false;
  }

  @Override
  public boolean bind(@NonNull Object bindee) {
    {
      if (bindee instanceof apploading.android.app.screens.home.calendar.CalendarFragment) {
        apploading.android.app.screens.home.calendar.CalendarFragmentAutoBundle.bind((apploading.android.app.screens.home.calendar.CalendarFragment) bindee);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.template.type.TemplateBaseFragment) {
        apploading.android.app.screens.template.type.TemplateBaseFragmentAutoBundle.bind((apploading.android.app.screens.template.type.TemplateBaseFragment) bindee);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment) {
        apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragmentAutoBundle.bind((apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment) bindee);
        return true;
      }
    }
    {
      if (bindee instanceof apploading.android.app.screens.welcome.recovery.RecoverFragment) {
        apploading.android.app.screens.welcome.recovery.RecoverFragmentAutoBundle.bind((apploading.android.app.screens.welcome.recovery.RecoverFragment) bindee);
        return true;
      }
    }
    // A false from this method for one of the three activities follows from this shorter list, not
    // from the object being unknown to the other two methods.
    return false;
  }

  @Override
  public boolean pack(@NonNull Object binder, @NonNull  Bundle bundler) {
    {
      if (binder instanceof apploading.android.app.screens.home.calendar.CalendarFragment) {
        apploading.android.app.screens.home.calendar.CalendarFragmentAutoBundle.pack((apploading.android.app.screens.home.calendar.CalendarFragment) binder, bundler);
        return true;
      }
    }
    {
      if (binder instanceof apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity) {
        apploading.android.app.screens.template.finishscreen.TemplateFinishedActivityAutoBundle.pack((apploading.android.app.screens.template.finishscreen.TemplateFinishedActivity) binder, bundler);
        return true;
      }
    }
    {
      if (binder instanceof apploading.android.app.screens.template.TemplateActivity) {
        apploading.android.app.screens.template.TemplateActivityAutoBundle.pack((apploading.android.app.screens.template.TemplateActivity) binder, bundler);
        return true;
      }
    }
    {
      if (binder instanceof apploading.android.app.screens.template.type.TemplateBaseFragment) {
        apploading.android.app.screens.template.type.TemplateBaseFragmentAutoBundle.pack((apploading.android.app.screens.template.type.TemplateBaseFragment) binder, bundler);
        return true;
      }
    }
    {
      if (binder instanceof apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity) {
        apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivityAutoBundle.pack((apploading.android.app.screens.template.views.image.imagedetail.ImageDetailActivity) binder, bundler);
        return true;
      }
    }
    {
      if (binder instanceof apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment) {
        apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragmentAutoBundle.pack((apploading.android.app.screens.welcome.recovery.deeplink.ChangePasswordFragment) binder, bundler);
        return true;
      }
    }
    {
      if (binder instanceof apploading.android.app.screens.welcome.recovery.RecoverFragment) {
        apploading.android.app.screens.welcome.recovery.RecoverFragmentAutoBundle.pack((apploading.android.app.screens.welcome.recovery.RecoverFragment) binder, bundler);
        return true;
      }
    }
    // No listed type matched, so no helper received the bundle.
    return false;
  }

}
