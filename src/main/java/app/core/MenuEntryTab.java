package app.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

/**
 * A bottom navigation tab for one menu entry: its icon over its label, in a column whose top
 * padding moves when the tab is selected.
 */
public class MenuEntryTab extends BottomNavigationTab {

    public MenuEntryTab(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        selectedPaddingTop = (int) (6 * density);
        unselectedPaddingTop = (int) (8 * density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, unselectedPaddingTop, 0, 0);
        icon = new ImageView(context);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        column.addView(icon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        column.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content = column;
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
