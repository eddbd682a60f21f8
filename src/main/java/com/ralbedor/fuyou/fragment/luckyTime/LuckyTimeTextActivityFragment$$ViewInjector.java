/*
 * Binds the title and content edit fields and the picture view of LuckyTimeTextActivityFragment
 * from a source view, and sends clicks on the picture, back and publish views to the fragment's
 * single onClick, which tells them apart by view id. reset clears the three field references after
 * the views are gone.
 */
package com.ralbedor.fuyou.fragment.luckyTime;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class LuckyTimeTextActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.luckyTime.LuckyTimeTextActivityFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (EditText) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (EditText) view;
    view = finder.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'onClick'");
    target.addPic = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    // Back and publish are looked up only to attach a listener; no field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.actionbar_publish, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.ralbedor.fuyou.fragment.luckyTime.LuckyTimeTextActivityFragment target) {
    target.title = null;
    target.content = null;
    target.addPic = null;
  }
}
