/*
 * Binds the single PhotoView with id image into HealthCareFragment2's image field on inject, and
 * nulls that field on reset; a missing id or a different widget type makes inject throw.
 */
package com.ralbedor.fuyou.fragment.healthCareInformation;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

import uk.co.senab.photoview.PhotoView;

public class HealthCareFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HealthCareFragment2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (PhotoView) view;
  }

  public static void reset(HealthCareFragment2 target) {
    target.image = null;
  }
}
