/*
 * Shared black colors, one fully transparent (alpha 0) and one with alpha 64.
 */
package nortania;

import java.awt.Color;

final class Colors
{
	public static final Color transparentBlack = ImageUtil.withAlpha(Color.black, 0);
	public static final Color semiTransparentBlack = ImageUtil.withAlpha(Color.black, 64);
}
