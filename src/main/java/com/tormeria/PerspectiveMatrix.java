package com.tormeria;

/**
 * Writes a 4x4 perspective matrix column by column into bSp[offset..offset+15], so that range must
 * exist. Example: angle 90 and ratio 2 give base 1, bSp[offset] 0.5, bSp[offset+5] 1. Equal near
 * and far planes make rangeReciprocal infinite.
 */
public class PerspectiveMatrix {

    /**
     * 定义一个透视投影矩阵, 并且写入一个浮点型数组中
     * @param bSp 一个浮点型数组
     * @param offset 从什么位置开始写入数据
     * @param angle 视角 可以指定的视角的大小角度
     * @param ratioWaH 宽高比例
     * @param zNearPlane 距视点的近裁剪面
     * @param zFarPlane 距视点的远裁剪面
     */
    public static void perspectiveM(float[] bSp, int offset, float angle, float ratioWaH, float zNearPlane, float zFarPlane) {
        // 半个视角转成弧度 (角度 * π / 360) 后取余切
        float base = 1.0f / (float) Math.tan(angle * 0.008726646259971648);
        // 近远裁剪面距离差的倒数
        float rangeReciprocal = 1.0f / (zNearPlane - zFarPlane);
        // 宽高比例
        bSp[offset] = base / ratioWaH;
        bSp[offset + 1] = 0;
        bSp[offset + 2] = 0;
        bSp[offset + 3] = 0;

        bSp[offset + 4] = 0;
        bSp[offset + 5] = base;
        bSp[offset + 6] = 0;
        bSp[offset + 7] = 0;

        bSp[offset + 8] = 0;
        bSp[offset + 9] = 0;
        // z轴的缩放
        bSp[offset + 10] = (zFarPlane + zNearPlane) * rangeReciprocal;
        // zPos被设置到-1
        bSp[offset + 11] = -1;

        bSp[offset + 12] = 0;
        bSp[offset + 13] = 0;
        // 切换到真实的坐标
        bSp[offset + 14] = zFarPlane * 2.0f * zNearPlane * rangeReciprocal;
        bSp[offset + 15] = 0;
    }

}
