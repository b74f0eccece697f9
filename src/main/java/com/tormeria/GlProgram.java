/*
 * Wraps one GL program. The constructor only stores the two shader sources; init compiles both,
 * links them and records the handle. use, getAttribLocation and getUniformLocation all work on
 * that handle, so they need init to have run first. release deletes the program and zeroes the
 * handle.
 */
package com.tormeria;

import android.opengl.GLES20;
import android.util.Log;

/**
 * A GL shader program built from vertex and fragment shader source. init compiles and links it;
 * all calls run on the GL thread.
 */
public class GlProgram {

    public static final String TAG = "GlProgram";

    public final String vertexShader;
    public final String fragmentShader;
    public int programHandle;

    public GlProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
        // compile logs a failure but still returns the shader handle, so a failed shader shows up
        // as a link failure below.
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, vertex);
        GLES20.glAttachShader(programHandle, fragment);
        GLES20.glLinkProgram(programHandle);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, status, 0);
        // When linking fails the program is deleted and the handle is zeroed. After that, use
        // binds program 0 and release does nothing.
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(programHandle));
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
        // Deleting the shaders after linking only flags them. GL frees them once the program they
        // are attached to is deleted.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public int getAttribLocation(String name) {
        return GLES20.glGetAttribLocation(programHandle, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programHandle, name);
    }

    public void use() {
        GLES20.glUseProgram(programHandle);
    }

    public void release() {
        // A zero handle makes repeat calls, or calls after a failed link, do nothing.
        if (programHandle != 0) {
            GLES20.glDeleteProgram(programHandle);
            programHandle = 0;
        }
    }
}
