/*
 * Builds a GridLayout of text cells from a DynamicDataGrid, with one TextView for each non-null
 * entry placed at its row and column. setDataGrid removes all earlier cells on every call, and a
 * null grid leaves the layout empty.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.data.DynamicDataGrid;
import de.talnolor.utils.WebContentUtils;

public class DynamicDataGridLayout extends GridLayout
{
    public DynamicDataGrid dataGrid;

    protected DynamicDataGridLayout()
    {
        super(null);
    }

    public DynamicDataGridLayout(Context context)
    {
        super(context);
    }

    public void setDataGrid(DynamicDataGrid grid)
    {
        dataGrid = grid;
        removeAllViews();
        if (dataGrid != null)
        {
            setColumnCount(dataGrid.getColumnCount());
            setRowCount(dataGrid.getRowCount());

            for (int r = 0; r < dataGrid.getRowCount(); r++)
            {
                for (int c = 0; c < dataGrid.getColumnCount(); c++)
                {
                    // getEntry takes the column first and then the row; a null entry leaves that
                    // cell without a view.
                    String content = dataGrid.getEntry(c, r);
                    if (content != null)
                    {
                        TextView tv = new TextView(getContext());
                        tv.setGravity(Gravity.TOP | Gravity.LEFT);
                        // A minimum width of 80 dp converted to pixels, for example 160 pixels at
                        // density 2.0.
                        tv.setMinWidth((int) (80 * getContext().getResources().getDisplayMetrics().density));
                        WebContentUtils.setHtmlText(tv, content);

                        // The row spec comes first and the column spec second, which is the
                        // reverse of the getEntry arguments.
                        GridLayout.LayoutParams lparams = new GridLayout.LayoutParams(spec(r), spec(c));
                        lparams.setGravity(Gravity.FILL);
                        tv.setLayoutParams(lparams);

                        addView(tv);
                    }
                }
            }

        }
    }
}
