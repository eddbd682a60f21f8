/*
 * Binds a pregnancy-record row's four text views by id into the adapter's view holder, with
 * ButterKnife's findRequiredView raising an error that names the field if an id is missing, while
 * reset nulls all four fields.
 */
package com.ralbedor.fuyou.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class AllPregnancyRecordListAdapter$ViewHolder$$ViewInjector {

    public static void inject(ButterKnife.Finder finder, final AllPregnancyRecordListAdapter.ViewHolder target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.pos, "field 'pos'");

        target.pos = (TextView) view;

        view = finder.findRequiredView(source, R.id.content, "field 'content'");

        target.content = (TextView) view;

        view = finder.findRequiredView(source, R.id.LastMensesDate, "field 'LastMensesDate'");

        target.LastMensesDate = (TextView) view;

        view = finder.findRequiredView(source, R.id.isBirthed, "field 'isBirthed'");

        target.isBirthed = (TextView) view;
    }

    /**
     * Nothing in the shown adapter calls this; the holder lives as long as its recycled row.
     */
    public static void reset(AllPregnancyRecordListAdapter.ViewHolder target) {

        target.pos = null;
        target.content = null;
        target.LastMensesDate = null;
        target.isBirthed = null;
    }
}
