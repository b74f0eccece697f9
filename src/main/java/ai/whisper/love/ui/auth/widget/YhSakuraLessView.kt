/*
 * Animates falling pink petals, drawn as translucent circles, in a view that redraws itself every
 * frame. onSizeChanged stores the size and seeds minSakura petals. Each onDraw prunes petals far
 * below the view, tops the list back up to minSakura, and while under maxSakura adds one more with
 * a 1 in 50 chance. It then draws and moves every petal, and sends any petal past the bottom edge
 * back above the top at a new random x.
 */
package ai.whisper.love.ui.auth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random

open class YhSakuraLessView constructor(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    inner class SakuraPetal(
        var x: Float,
        var y: Float,
        var size: Float,
        var speed: Float,
        var rotation: Float,
        var rotationSpeed: Float,
        var alpha: Int
    )

    private val petals = mutableListOf<SakuraPetal>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC0CB") }
    private val random = Random()

    private var viewWidth = 0
    private var viewHeight = 0

    // 控制花瓣数量
    val minSakura = 3   // 最少保持多少片
    val maxSakura = 20  // 最多生成多少片

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each size change adds up to minSakura more petals, still capped by maxSakura in
        // spawnSakura.
        viewWidth = w
        viewHeight = h
        // 初始生成花瓣
        repeat(minSakura) { spawnSakura() }
    }

    private fun spawnSakura() {
        if (petals.size >= maxSakura) return
        // Ranges are size 5–14, speed 1–5 px per frame, rotationSpeed −2 to 2 degrees per frame
        // and alpha 100–254. Start y is −99 to 0, so petals enter from above. nextInt needs
        // viewWidth above zero.
        petals.add(
            SakuraPetal(
                x = random.nextInt(viewWidth).toFloat(),
                y = -random.nextInt(100).toFloat(),
                size = 5f + random.nextInt(10),
                speed = 1f + random.nextInt(5),
                rotation = random.nextFloat() * 360,
                rotationSpeed = (random.nextFloat() - 0.5f) * 4,
                alpha = 100 + random.nextInt(155)
            )
        )
    }

    private fun removeFallenSakura() {
        val it = petals.iterator()
        while (it.hasNext()) {
            val petal = it.next()
            if (petal.y > viewHeight + petal.size * 2) {
                it.remove()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 移除飘出屏幕的花瓣
        removeFallenSakura()

        // 确保至少有 minSakura 片花瓣
        while (petals.size < minSakura) {
            spawnSakura()
        }

        // 偶尔随机生成新的花瓣
        if (petals.size < maxSakura && random.nextInt(50) == 0) {
            spawnSakura()
        }

        // 绘制花瓣
        for (petal in petals) {
            paint.alpha = petal.alpha

            canvas.save()
            canvas.rotate(petal.rotation, petal.x, petal.y)
            canvas.drawCircle(petal.x, petal.y, petal.size, paint)
            canvas.restore()

            // Each frame y grows by speed and x jitters by up to ±1 px, giving a slight sideways
            // wobble.
            petal.y += petal.speed
            petal.x += (random.nextFloat() - 0.5f) * 2
            petal.rotation += petal.rotationSpeed

            // 飘出屏幕底部
            if (petal.y > viewHeight + petal.size) {
                petal.y = -petal.size
                petal.x = random.nextInt(viewWidth).toFloat()
            }
        }

        // Schedules the next frame, so onDraw keeps running and the petals keep moving while the
        // view is shown.
        invalidate()
    }
}
