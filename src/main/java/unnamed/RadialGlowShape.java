/*
 * Oval shape that paints a soft halo and then the circle, both centred on the CircleProgressBar's
 * current width and height. The halo paint uses a radial gradient centred at size/2 with radius
 * glowRadius, running from its first colour to its second. The halo circle has radius size/2 +
 * glowRadius, and the clamp mode extends the edge colour past glowRadius.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.shapes.OvalShape;

import net.peltavel.view.pubulistview.CircleProgressBar;

public class RadialGlowShape extends OvalShape {
	final CircleProgressBar progressBar;
	private Paint glowPaint = new Paint();
	private int glowRadius;
	private int size;
	private RadialGradient gradient;
	
	public RadialGlowShape(CircleProgressBar progressBar,int glowRadius,int size){
	    this.progressBar = progressBar;
		this.glowRadius = glowRadius;
		this.size = size;
		this.gradient = new RadialGradient(this.size / 2, this.size / 2, this.glowRadius, new int[] { 1023410176, 0 }, null, Shader.TileMode.CLAMP);
	    this.glowPaint.setShader(this.gradient);
	}
	
    @Override
    public void draw(Canvas canvas,Paint paint){
            int width = this.progressBar.getWidth();
            int height = this.progressBar.getHeight();
            canvas.drawCircle(width / 2, height / 2, this.size / 2 + this.glowRadius, this.glowPaint);
            // The inner circle uses the paint passed in by the caller, drawn over the halo.
            canvas.drawCircle(width / 2, height / 2, this.size / 2, paint);
            
    }
}
