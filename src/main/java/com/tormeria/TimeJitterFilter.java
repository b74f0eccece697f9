/*
 * Draws the input framebuffer's texture into its own output framebuffer with a shader whose
 * uniforms include a ten-entry one-hot jitter selector, a Time value in seconds and the output
 * size in pixels. The constructor builds the program from the shaders held in GlConfigHolder,
 * looks up the uniform and attribute locations, and starts a single-thread timer. fps times a
 * second, that timer writes the current monotonic time into the Time uniform through setFloat.
 * drawFrame binds the program, rebuilds the output framebuffer if the size has changed, and draws
 * a full quad. release stops the timer, so it must be called to end the periodic updates.
 */
package com.tormeria;

import android.opengl.GLES20;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeJitterFilter extends GlFilter {
    public static final int DEFAULT_FPS = 10;
  
    public ScheduledExecutorService timer;
    public int frameIndex;
    public int unusedFlag;
    /**
     * One-hot selector sent to the "jitter" uniform; exactly one entry is 1 when the position is
     * in range.
     */
    public int[] jitterValues;
    public int[] textureIds;
    public static int timeLocation;
    public float elapsedTime;
    public int jitterLocation;
    public int textureHeightLocation;
    public int textureWidthLocation;
    public int fps;
    public TimeJitterFilter.TimeUpdateTask timeTask;
  
    public TimeJitterFilter(GlContext glContext, int fps) {
        super(glContext);
        this.jitterValues = new int[10];
        this.textureIds = new int[1];
        // A value of 0 becomes 20. The period is 1000 / fps in whole milliseconds, for example 50
        // ms at 20 and 33 ms at 30, so fps must be from 1 to 1000 for the period to stay positive.
        if (fps == 0) {
            fps = 20;
        }
        this.fps = fps;
        // Selects the first jitter slot by default.
        this.jitterValues[0] = 1;
        this.jitterValues[1] = 0;
        this.jitterValues[2] = 0;
        this.jitterValues[3] = 0;
        this.jitterValues[4] = 0;
        this.jitterValues[5] = 0;
        this.jitterValues[6] = 0;
        this.jitterValues[7] = 0;
        this.jitterValues[8] = 0;
        this.jitterValues[9] = 0;
        
        String vs = GlConfigHolder.getInstance().getVertexShader();
        String fs = GlConfigHolder.getInstance().getFragmentShader();
        
        this.glProgram = new GlProgram(vs, fs);
        this.glProgram.init();
        this.positionAttribute = this.glProgram.getAttribLocation("position");
        this.textureCoordAttribute = this.glProgram.getAttribLocation("inputTextureCoordinate");
        this.textureUniform = this.glProgram.getUniformLocation("inputImageTexture");
        this.jitterLocation = this.glProgram.getUniformLocation("jitter");
        this.setIntArray(this.jitterLocation, this.jitterValues);
        this.timeLocation = this.glProgram.getUniformLocation("Time");
        this.setFloat(this.timeLocation, this.elapsedTime);
        this.textureWidthLocation = this.glProgram.getUniformLocation("textureWidth");
        this.textureHeightLocation = this.glProgram.getUniformLocation("textureHeight");
      
        this.glProgram.use();
        this.timer = Executors.newSingleThreadScheduledExecutor();
        this.timeTask = new TimeJitterFilter.TimeUpdateTask(this);
        // An initial delay of 0 makes the first time update run at once.
        this.timer.scheduleAtFixedRate(this.timeTask, 0L, (long)(1000 / fps), TimeUnit.MILLISECONDS);
    }
  
    /**
     * Sets only the given slot to 1; a position outside 0 to 9 clears every slot.
     */
    public void selectJitter(int position) {
        int size = this.jitterValues.length;
    
        for(int i = 0; i < size; ++i) {
            if (i == position) {
                this.jitterValues[i] = 1;
            } else {
                this.jitterValues[i] = 0;
            }
        }
    
        this.setIntArray(this.jitterLocation, this.jitterValues);
    }
    
    public int[] getJitterValues() {
        return this.jitterValues;
    }
    
    public static void applyTime(TimeJitterFilter filter, int location, float elapsedTime) {
        filter.setFloat(location, elapsedTime);
    }
    
    @Override
    public void drawFrame(Buffer vertexBuffer, Buffer textureBuffer) {
        this.glProgram.use();
        // A framebuffer whose size no longer matches the output size is destroyed, so the next
        // step makes a new one at the current size.
        if (this.outputFramebuffer != null && (this.outputWidth != this.outputFramebuffer.width || this.outputHeight != this.outputFramebuffer.height)) {
            this.outputFramebuffer.destroy();
            this.outputFramebuffer = null;
        }
      
        if (this.outputFramebuffer == null) {
            this.outputFramebuffer = new FrameBuffer(this.outputWidth, this.outputHeight);
        }
      
        // Bound before clearing, so the clear and the draw both go to the output and not to the
        // screen.
        this.outputFramebuffer.bind();
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        // Clears the color and depth buffers, the GL bit values OR-ed together.
        GLES20.glClear(16640);
        // Texture unit 2 receives the input texture, matching the sampler value 2 set on the next
        // lines.
        GLES20.glActiveTexture(33986);
        GLES20.glBindTexture(3553, this.inputFramebuffer.textures[0]);
        GLES20.glUniform1i(this.textureUniform, 2);
        // Unit 3 stays active from here, so a texture bind made later does not replace the input
        // texture on unit 2.
        GLES20.glActiveTexture(33987);
        this.runPendingOnDraw();
        GLES20.glEnableVertexAttribArray(this.positionAttribute);
        GLES20.glEnableVertexAttribArray(this.textureCoordAttribute);
        GLES20.glUniform1i(this.textureWidthLocation, this.outputWidth);
        GLES20.glUniform1i(this.textureHeightLocation, this.outputHeight);
        // Each vertex has two tightly packed floats, for both position and texture coordinates.
        GLES20.glVertexAttribPointer(this.positionAttribute, 2, 5126, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(this.textureCoordAttribute, 2, 5126, false, 0, textureBuffer);
        // Four vertices drawn as a triangle strip cover one quad.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionAttribute);
        GLES20.glDisableVertexAttribArray(this.textureCoordAttribute);
        // Unbinds the program so that later GL work does not draw with this shader.
        GLES20.glUseProgram(0);
    }
    
    public static int getTimeLocation() {
        return timeLocation;
    }
    
    @Override
    public void release() {
        super.release();
        // shutdownNow also interrupts a running tick, and nulling the field makes a second release
        // skip this block.
        if (this.timer != null) {
            this.timer.shutdown();
            this.timer.shutdownNow();
            this.timer = null;
        }
        
        // Deletes the texture only when an id was stored, then resets it so a repeated release
        // does not delete again.
        if (this.textureIds[0] != 0) {
            GLES20.glDeleteTextures(1, this.textureIds, 0);
            this.textureIds[0] = 0;
        }
    }
    
    public void setElapsedTime(float elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
  
    public static final class TimeUpdateTask implements Runnable {
        /**
         * Weak, so the scheduled task does not keep the filter reachable; once the filter is
         * collected, run does nothing.
         */
        public WeakReference owner;
        
        public TimeUpdateTask(TimeJitterFilter filter) {
            this.owner = new WeakReference(filter);
        }
        
        @Override
        public void run() {
            if (this.owner != null && this.owner.get() != null) {
                TimeJitterFilter filter = (TimeJitterFilter)this.owner.get();
                // Integer-divides nanoseconds down to milliseconds, then converts to seconds, for
                // example 5123456789 ns gives 5123 ms and then 5.123 s; nanoTime has an arbitrary
                // origin, so only differences between values mean anything.
                float time = (float)(System.nanoTime() / 1000000L) / 1000.0F;
                filter.setElapsedTime(time);
                // Reads the uniform location from the static field, the value most recently stored
                // by a constructor.
                TimeJitterFilter.applyTime(filter, TimeJitterFilter.getTimeLocation(), time);
            }
        }
    }
}
