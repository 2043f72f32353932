/*
 * Produces a copy of a bitmap with a chosen set of rounded corners. getRoundObj turns one overall
 * radius and four per-corner values into a RoundObj holding a single radius and a CornerType, or
 * returns null when nothing should be rounded. roundBitmapByShader paints the source through a
 * clamped BitmapShader onto a new ARGB_8888 bitmap. It first draws a round rect with every corner
 * rounded, then drawBitmap paints over the corners that must stay square. The input bitmap is
 * recycled, so callers keep only the returned one.
 */
package com.jalsalia.flutter_painter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class RoundImage {
  /**
   * Throws NullPointerException for a null bitmap or roundObj, so check getRoundObj's result for
   * null before passing it. The shader is not scaled: source pixel (0,0) lands at the output
   * origin. A source smaller than outWidth by outHeight has its edge pixels stretched by CLAMP,
   * and a larger one is cropped. Pixels outside the drawn shape stay transparent.
   */
  public static Bitmap roundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, RoundObj roundObj) {
    if (bitmap == null || roundObj == null) {
      throw new NullPointerException("Bitmap or roundRaduis can't be null");
    }
    Bitmap output;
    BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    //创建输出的bitmap
    output = Bitmap.createBitmap(outWidth, outHeight,
      Bitmap.Config.ARGB_8888);
    Canvas canvasTemp = new Canvas(output);
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setShader(bitmapShader);
    //先画成圆角的
    canvasTemp.drawRoundRect(new RectF(0, 0, outWidth, outHeight), roundObj.mRadius, roundObj.mRadius, paint);
    drawBitmap(paint, canvasTemp, outWidth, outHeight, roundObj);
    // After this the caller's bitmap can no longer be drawn; only output remains usable.
    bitmap.recycle();
    return output;
  }

  /**
   * Paints square rects, and for some types extra round rects, with the same shader paint so that
   * only the corners named by cornerType end up rounded. The rects assume 2 * radius fits within
   * outWidth and outHeight. A null cornerType makes the enum switch throw NullPointerException.
   * The default case leaves the all-rounded shape unchanged.
   */
  private static void drawBitmap(Paint paint, Canvas canvas, int outWidth, int outHeight, RoundObj roundObj) {
    int radius = roundObj.mRadius;
    switch (roundObj.cornerType) {
      case ALL:
      	RectF rectF = new RectF(0, 0, outWidth, outHeight);
				canvas.drawRoundRect(rectF, radius, radius, paint);
				break;
			// Example with outWidth 100, outHeight 60 and radius 10: a round rect over x 0..20
			// gives the left corners. The square rect over x 10..100 hides that rect's right-hand
			// curves and also the right corners of the first full-size draw.
			case LEFT: {//左边两个圆角
				RectF rectF1 = new RectF(0, 0, radius * 2, outHeight);

				canvas.drawRoundRect(rectF1, radius, radius, paint);

				RectF rectF2 = new RectF(radius, 0, outWidth, outHeight);
				canvas.drawRect(rectF2, paint);
			}
				break;
			case RIGHT: {
				RectF rectF1 = new RectF(outWidth - radius * 2, 0, outWidth, outHeight);
				canvas.drawRoundRect(rectF1, radius, radius, paint);

				RectF rectF2 = new RectF(0, 0, outWidth - radius, outHeight);
				canvas.drawRect(rectF2, paint);
			}

				break;

			case BOTTOM: {
				RectF rectF1 = new RectF(0, outHeight - radius * 2, outWidth, outHeight);
				canvas.drawRoundRect(rectF1, radius, radius, paint);

				RectF rectF2 = new RectF(0, 0, outWidth, outHeight - radius);
				canvas.drawRect(rectF2, paint);

			}
				break;

			case TOP: {
				RectF rectF1 = new RectF(0, 0, outWidth, radius * 2);
				canvas.drawRoundRect(rectF1, radius, radius, paint);

				RectF rectF2 = new RectF(0, radius, outWidth, outHeight);
				canvas.drawRect(rectF2, paint);
			}

				break;

			// Two 2r by 2r round rects round the top-left and bottom-right corners. The two
			// overlapping square rects cover everything except those two corner areas, so the
			// top-right and bottom-left come out square.
			case DIAGONAL_FROM_LEFT_TOP: {
				RectF rectF_LT = new RectF(0, 0, radius * 2, radius*2);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_RB = new RectF(outWidth - radius * 2,outHeight-2*radius,  outWidth, outHeight);
				canvas.drawRoundRect(rectF_RB, radius, radius, paint);

				RectF rectF_BL = new RectF(0,radius,  outWidth-2*radius, outHeight);
				canvas.drawRect(rectF_BL, paint);

				RectF rectF_RT = new RectF(0+2*radius, 0, outWidth, outHeight-radius);
				canvas.drawRect(rectF_RT, paint);

			}

				break;

			case DIAGONAL_FROM_RIGHT_TOP: {
				RectF rectF_LT = new RectF(outWidth - radius * 2, 0, outWidth, radius*2);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_LB = new RectF(0,outHeight-radius*2,  2*radius, outHeight);
				canvas.drawRoundRect(rectF_LB, radius, radius, paint);

				RectF rectF_ML = new RectF(0,0,  outWidth-radius, outHeight - radius);
				canvas.drawRect(rectF_ML, paint);

				RectF rectF_BM = new RectF(radius, radius, outWidth, outHeight);
				canvas.drawRect(rectF_BM, paint);
			}

				break;
			case SINGLE_BOTTOM_LEFT: {
				RectF rectF_LT = new RectF(0, outHeight-radius*2, radius*2, outHeight);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(0,0,  radius*2, outHeight-radius);
				canvas.drawRect(rectF_ML, paint);

				RectF rectF_BM = new RectF(radius, 0, outWidth, outHeight);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			case SINGLE_BOTTOM_RIGHT: {
				RectF rectF_LT = new RectF(outWidth-radius*2,  outHeight-radius*2, outWidth, outHeight);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(0,0,  outWidth-radius, outHeight);
				canvas.drawRect(rectF_ML, paint);

				RectF rectF_BM = new RectF(outWidth-radius, 0, outWidth, outHeight-radius);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			case SINGLE_TOP_LEFT: {
				RectF rectF_LT = new RectF(0, 0, radius*2, radius*2);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(0, radius,  radius, outHeight);
				canvas.drawRect(rectF_ML, paint);

				RectF rectF_BM = new RectF(radius, 0, outWidth, outHeight);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			case SINGLE_TOP_RIGHT: {
				RectF rectF_LT = new RectF(outWidth-radius*2, 0, outWidth, radius*2);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(0, 0,  outWidth-radius, outHeight);
				canvas.drawRect(rectF_ML, paint);

				RectF rectF_BM = new RectF(outWidth - radius, radius, outWidth, outHeight);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			// The EXCLUDE types draw two full-length rounded strips that together round three
			// corners, then one square rect that squares off the fourth. Here the top strip and
			// the right strip round top-left, top-right and bottom-right, and the square rect
			// covers bottom-left.
			case EXCLUDE_BOTTOM_LEFT: {
				RectF rectF_LT = new RectF(0, 0, outWidth, radius*2);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(outWidth - radius*2, 0, outWidth, outHeight);
				canvas.drawRoundRect(rectF_ML, radius, radius, paint);

				RectF rectF_BM = new RectF(0, radius, outWidth-radius, outHeight);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			case EXCLUDE_BOTTOM_RIGHT: {
				RectF rectF_LT = new RectF(0, 0, outWidth, radius*2);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(0, 0, radius*2, outHeight);
				canvas.drawRoundRect(rectF_ML, radius, radius, paint);

				RectF rectF_BM = new RectF(radius, radius, outWidth, outHeight);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			case EXCLUDE_TOP_LEFT: {
				RectF rectF_LT = new RectF(0, outHeight-radius*2, outWidth, outHeight);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(outWidth - radius*2, 0, outWidth, outHeight);
				canvas.drawRoundRect(rectF_ML, radius, radius, paint);

				RectF rectF_BM = new RectF(0, 0, outWidth-radius, outHeight-radius);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
			case EXCLUDE_TOP_RIGHT: {
				RectF rectF_LT = new RectF(0, 0, radius*2, outHeight);
				canvas.drawRoundRect(rectF_LT, radius, radius, paint);

				RectF rectF_ML = new RectF(0, outHeight - radius*2, outWidth, outHeight);
				canvas.drawRoundRect(rectF_ML, radius, radius, paint);

				RectF rectF_BM = new RectF(radius, 0, outWidth, outHeight-radius);
				canvas.drawRect(rectF_BM, paint);
			}
				break;
      default:
        break;
		}

  }

	/**
	 * Maps an overall radius and four corner values (top-left, top-right, bottom-left,
	 * bottom-right) to a RoundObj. Returns null when all five are 0. Only one radius is kept, so
	 * differing corner values all render with the same radius.
	 */
	public static RoundObj getRoundObj(int radius, int circleLT,
			int circleRT, int circleLB, int circleRB) {
		RoundObj obj = new RoundObj();

		if (radius == 0 && circleLT == 0 && circleRT == 0 && circleLB == 0
				&& circleRB == 0) {
			return null;
		} else {
			// A positive radius overrides the corner values: getRoundObj(5, 0, 9, 0, 0) gives ALL
			// with radius 5. With radius 0 and all four corners positive, circleLT's value is
			// used.
			if ((circleLT > 0 && circleRT > 0 && circleLB > 0 && circleRB > 0)
					|| radius > 0) {// 四个角都圆
				obj.cornerType = CornerType.ALL;
				if (radius == 0) {
					obj.mRadius = circleLT;
				} else {
					obj.mRadius = radius;
				}
			} else if (circleLT == 0 && circleRT == 0 && circleLB == 0
					&& circleRB > 0) { // 只有一个角圆
				obj.cornerType = CornerType.SINGLE_BOTTOM_RIGHT;
				obj.mRadius = circleRB;
			} else if (circleLT == 0 && circleRT == 0 && circleLB > 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.SINGLE_BOTTOM_LEFT;
				obj.mRadius = circleLB;
			} else if (circleLT == 0 && circleRT == 0 && circleLB > 0
					&& circleRB > 0) {
				obj.cornerType = CornerType.BOTTOM;
				obj.mRadius = circleLB;
			} else if (circleLT == 0 && circleRT > 0 && circleLB == 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.SINGLE_TOP_RIGHT;
				obj.mRadius = circleRT;
			} else if (circleLT == 0 && circleRT > 0 && circleLB == 0
					&& circleRB > 0) {
				obj.cornerType = CornerType.RIGHT;
				obj.mRadius = circleRT;
			} else if (circleLT == 0 && circleRT > 0 && circleLB > 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.DIAGONAL_FROM_RIGHT_TOP;
				obj.mRadius = circleRT;
			} else if (circleLT == 0 && circleRT > 0 && circleLB > 0
					&& circleRB > 0) {
				obj.cornerType = CornerType.EXCLUDE_TOP_LEFT;
				obj.mRadius = circleRT;
			} else if (circleLT > 0 && circleRT == 0 && circleLB == 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.SINGLE_TOP_LEFT;
				obj.mRadius = circleLT;
			} else if (circleLT > 0 && circleRT == 0 && circleLB == 0
					&& circleRB > 0) {
				obj.cornerType = CornerType.DIAGONAL_FROM_LEFT_TOP;
				obj.mRadius = circleLT;
			} else if (circleLT > 0 && circleRT == 0 && circleLB > 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.LEFT;
				obj.mRadius = circleLT;
			} else if (circleLT > 0 && circleRT == 0 && circleLB > 0
					&& circleRB > 0) {
				obj.cornerType = CornerType.EXCLUDE_TOP_RIGHT;
				obj.mRadius = circleLT;
			} else if (circleLT > 0 && circleRT > 0 && circleLB == 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.TOP;
				obj.mRadius = circleLT;
			} else if (circleLT > 0 && circleRT > 0 && circleLB == 0
					&& circleRB > 0) {
				obj.cornerType = CornerType.EXCLUDE_BOTTOM_LEFT;
				obj.mRadius = circleLT;
			} else if (circleLT > 0 && circleRT > 0 && circleLB > 0
					&& circleRB == 0) {
				obj.cornerType = CornerType.EXCLUDE_BOTTOM_RIGHT;
				obj.mRadius = circleLT;
			} else {
				obj = null;
			}
		}

		return obj;
	}


  /**
   * Result of getRoundObj that roundBitmapByShader reads; the fields are package-private and
   * default to no corner type and radius 0.
   */
  public static class RoundObj {
    CornerType cornerType = null;
    int mRadius = 0;
	}

  /**
   * Names which corners drawBitmap rounds; getRoundObj picks one value per pattern of positive
   * corner values.
   */
  public enum CornerType{
    /**
     * 四个角都圆
     */
    ALL,
    /**左边两个角圆*/
		LEFT,
    /**右边两个角圆*/
		RIGHT,
    /**上边两个角圆*/
		TOP,
    /**底部两个角圆*/
		BOTTOM,
    /**左上角，右下角圆*/
		DIAGONAL_FROM_LEFT_TOP,
    /**右上角，左下角圆*/
		DIAGONAL_FROM_RIGHT_TOP,
    /**左上角圆*/
		SINGLE_TOP_LEFT,
    /**右上角圆*/
		SINGLE_TOP_RIGHT,
    /**左下角圆*/
		SINGLE_BOTTOM_LEFT,
    /**右下角圆*/
		SINGLE_BOTTOM_RIGHT,
    /**四个角都圆，除了左上角*/
		EXCLUDE_TOP_LEFT,
    /**四个角都圆，除了右上角*/
		EXCLUDE_TOP_RIGHT,
    /**四个角都圆，除了左下角*/
		EXCLUDE_BOTTOM_LEFT,
    /**四个角都圆，除了右下角*/
		EXCLUDE_BOTTOM_RIGHT

  }
}
