/*
 * A static pass-through that sets insets for the given type mask on a WindowInsets.Builder.
 */
package app.core;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper{
	public static void setInsets(WindowInsets.Builder builder, int insetTypes, Insets insets){
		builder.setInsets(insetTypes, insets);
	}
}
