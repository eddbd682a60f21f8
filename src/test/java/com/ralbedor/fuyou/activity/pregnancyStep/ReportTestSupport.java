package com.ralbedor.fuyou.activity.pregnancyStep;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.CommonReportBean;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the report screens: lihua signed in with her checked record, tabs and rows as shown. */
public abstract class ReportTestSupport extends AppTestBase {

    /** lihua signed in, her record (OUT00000001) kept as the home page keeps it after SearchPregnancyRecord. */
    protected void signInWithRecord() {
        signIn("lihua");
        app.setPregnancyRecord(server.store.find("records", "OUT_ID", "OUT00000001").toString());
    }

    protected static List<String> tabTitles(View tabStrip) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) tabStrip).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * The report rows a list shows, each as "name=value", a check icon as "✓" or "✗", with a section
     * header before it as "[header]", a row the adapter hides marked "(hidden)".
     */
    protected static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof CommonReportBean) {
                rows.add(row(adapter.getView(i, null, list)));
            }
        }
        return rows;
    }

    protected static String row(View row) {
        StringBuilder text = new StringBuilder();
        View header = row.findViewById(R.id.title_tv);
        if (header != null && header.getVisibility() == View.VISIBLE) {
            text.append('[').append(((TextView) header).getText()).append(']');
        }
        text.append(((TextView) row.findViewById(R.id.item_name)).getText()).append('=');
        TextView value = (TextView) row.findViewById(R.id.item_value_string);
        if (value.getVisibility() == View.VISIBLE) {
            text.append(value.getText());
        } else {
            Drawable icon = ((ImageView) row.findViewById(R.id.item_value_boolean)).getDrawable();
            text.append(shadowOf(icon).getCreatedFromResId() == R.drawable.icon_checked ? "✓" : "✗");
        }
        View root = row.findViewById(R.id.root);
        return root != null && root.getVisibility() == View.GONE ? "(hidden)" + text : text.toString();
    }
}
