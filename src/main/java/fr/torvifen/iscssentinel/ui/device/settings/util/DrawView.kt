/*
 * A camera-style image view: it darkens the whole view, cuts transparent rectangular zones out of
 * that overlay, and when editable lets the user drag zone edges or move a whole zone. Zones arrive
 * as JSON in setZones, with positions and sizes in percent of the view. Each ZoneDimension turns
 * these into pixel edges on first use and keeps them. onTouchEvent edits those pixel edges, and
 * onSave turns them back into rounded percentages. listZones and listActions are parallel lists
 * that share an index, so they must always have the same size.
 */
package fr.torvifen.iscssentinel.ui.device.settings.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import fr.torvifen.iscssentinel.R
import org.json.JSONObject
import timber.log.Timber
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DrawView : AppCompatImageView {
    /**
     * Set to true when a touch-down lands on a zone handle and to false on release. postValue
     * delivers the change to observers later, on the main thread.
     */
    private val _isOnEdit: MutableLiveData<Boolean> = MutableLiveData(false)
    val isOnEdit: LiveData<Boolean> = _isOnEdit


    /**
     * The same drawable rotated clockwise by 0, 90, 180 and 270 degrees. Quarter turns keep width
     * and height paired, so the top and bottom arrows share one size.
     */
    private var bitmap = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_orange, null)!!.toBitmap()
    private var arrowRight = rotateBitmap(bitmap, 0f)
    private var arrowBottom = rotateBitmap(bitmap, 90f)
    private var arrowLeft = rotateBitmap(bitmap, 180f)
    private var arrowTop = rotateBitmap(bitmap, 270f)

    var editable: Boolean = false

    private var listZones: MutableList<ZoneDimension> = ArrayList()
    private var listActions: MutableList<Pair<DrawViewUserAction, DrawViewUserAction>> = ArrayList()
    /**
     * Half-width, in pixels, of the band around each edge that counts as grabbing it. A zone also
     * can't shrink below twice this, which is 60 px, on either axis.
     */
    private val precision = 30

    enum class DrawViewUserAction {
        LOCK, //no action
        MOVE,
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
    }


    private lateinit var mRectPaint: Paint
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mClearPaint: Paint

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init()
    }

    /**
     * Expects {"num":n,"region0":{...},...} with exactly n region keys, numbered 0 to n-1. It
     * replaces both lists together and starts every zone as LOCK/LOCK.
     */
    fun setZones(valueDp: String){
        val gson = Gson()
        val jo = JSONObject(valueDp)

        val zoneCount = jo["num"] as Int
        val tmpZones = ArrayList<ZoneDimension>()
        val tmpActions = ArrayList<Pair<DrawViewUserAction, DrawViewUserAction>>(zoneCount)
        for (i in 0 until zoneCount){
            val zone = jo["region$i"]
            tmpZones.add(gson.fromJson(zone.toString(), ZoneDimension::class.java))
            tmpActions.add(Pair(DrawViewUserAction.LOCK, DrawViewUserAction.LOCK))
        }
        listZones = tmpZones
        listActions = tmpActions
        invalidate()
    }


    /**
     * createBitmap with a matrix returns a new bitmap that is grown to fit the rotated content.
     */
    private fun rotateBitmap(original: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.preRotate(degrees)
        return Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true)
    }

    /**
     * Drops each zone's cached pixel edges, so the next draw rebuilds them from the stored
     * percentages. Edits not yet written back by onSave are lost.
     */
    fun resetDimension(){
        for (it in listZones){
            it.resetDimension()
        }
        invalidate()
    }

    /**
     * Produces the same JSON shape that setZones reads. Each zone's save also overwrites its
     * stored percentages. With width or height at zero, the divisions give NaN and roundToInt
     * throws, so this needs a laid-out view.
     */
    fun onSave(): String{
        var value = "{\"num\":${listZones.size}"
        listZones.forEachIndexed { index, zoneDimension ->
            val regionJson = zoneDimension.save(width, height)
            value += ",\"region$index\":$regionJson"
        }
        value += "}"
        return value
    }

    private fun init() {
        mRectPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_primary)
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }

        mBackgroundPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.camera_black_bkg)
            style = Paint.Style.FILL
        }

        mClearPaint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            color = Color.TRANSPARENT
        }

        // Drawing into an offscreen layer lets mClearPaint's SRC-mode transparent pixels replace
        // the background inside the layer rather than only drawing over it.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (editable) {
            val x = event.x
            val y = event.y

            // ACTION_DOWN picks an action per axis for every zone, ACTION_MOVE applies them, and
            // ACTION_UP or ACTION_CANCEL clears them.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {

                    // Worked example with xStart=108, xEnd=300: LEFT covers 78..138, RIGHT covers
                    // 271..329 (one pixel narrower on each side), and MOVE covers 138..270. The
                    // branches are tested in order, so overlapping bands on small zones resolve to
                    // LEFT, then RIGHT. All zones are tested, so overlapping zones can both take
                    // the gesture.
                    listZones.forEachIndexed { index, dimension ->
                        //horizontal action
                        val xStartOnClick = if (x <= dimension.getXStart(width) + precision && dimension.getXStart(width) - precision <= x){
                            DrawViewUserAction.LEFT
                        } else if (x <= dimension.getXEnd(width) + precision - 1 && dimension.getXEnd(width) - precision + 1 <= x) {
                            DrawViewUserAction.RIGHT
                        } else if (x <= dimension.getXEnd(width) - precision && dimension.getXStart(width) + precision <= x) {
                            DrawViewUserAction.MOVE
                        } else {
                            DrawViewUserAction.LOCK
                        }

                        //vertical action
                        val yStartOnClick = if (y <= dimension.getYStart(height) + precision && dimension.getYStart(height) - precision <= y){
                            DrawViewUserAction.TOP
                        } else if (y <= dimension.getYEnd(height) + precision && dimension.getYEnd(height) - precision <= y) {
                            DrawViewUserAction.BOTTOM
                        } else if (y <= dimension.getYEnd(height) - precision && dimension.getYStart(height) + precision <= y) {
                            DrawViewUserAction.MOVE
                        } else {
                            DrawViewUserAction.LOCK
                        }

                        listActions[index] = Pair(xStartOnClick, yStartOnClick)

                        // The vertical bands run without a gap from yStart-30 to yEnd+30, and the
                        // horizontal bands nearly do. A press counts as an edit only when it falls
                        // inside both ranges, for example on a corner, where both axes report an
                        // edge.
                        if ((xStartOnClick != DrawViewUserAction.LOCK) && (yStartOnClick != DrawViewUserAction.LOCK)){
                            _isOnEdit.postValue(true)
                        }

                        // The press point becomes the reference for MOVE deltas. It is stored on
                        // every zone, even ones left LOCK.
                        dimension.xOrigin = event.x
                        dimension.yOrigin = event.y
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    listZones.forEachIndexed { index, dimension ->

                        when (listActions[index].first) {
                            DrawViewUserAction.LEFT -> {
                                //x start
                                if (listActions[index].second != DrawViewUserAction.LOCK) {
                                    // The horizontal edge only moves if the vertical axis is not
                                    // LOCK, so a corner grab moves two edges at once. Example:
                                    // with xEnd=300, xStart stays within 0..240.
                                    dimension.xStart = x.coerceIn(0f, max(0f, dimension.getXEnd(width) - precision * 2))
                                }
                            }
                            DrawViewUserAction.RIGHT -> {
                                //x end
                                if (listActions[index].second != DrawViewUserAction.LOCK) {
                                    // The lower bound is capped at width, so coerceIn never gets a
                                    // minimum above its maximum.
                                    dimension.xEnd = x.coerceIn(min(dimension.getXStart(width) + precision * 2, width.toFloat()), width.toFloat())
                                }
                            }
                            // A whole-zone move needs MOVE on both axes. MOVE on one axis paired
                            // with an edge on the other only moves that edge, through the other
                            // when-block.
                            DrawViewUserAction.MOVE -> {
                                //if horizontal & vertical == MOVE => move both
                                if (listActions[index].second == DrawViewUserAction.MOVE) {
                                    //moveX
                                    val deltaXStart = (dimension.getXStart(width) + (x - dimension.xOrigin)).coerceIn(0f, width.toFloat()) - dimension.getXStart(width)
                                    val deltaXEnd = (dimension.getXEnd(width) + (x - dimension.xOrigin)).coerceIn(0f, width.toFloat()) - dimension.getXEnd(width)
                                    val moveXDelta = nearestOfZero(deltaXStart, deltaXEnd)
                                    dimension.moveX(moveXDelta, width)
                                    // The origin follows the finger every step, so each delta is
                                    // incremental.
                                    dimension.xOrigin = x

                                    //moveY
                                    val deltaYStart = (dimension.getYStart(height) + (y - dimension.yOrigin)).coerceIn(0f, height.toFloat()) - dimension.getYStart(height)
                                    val deltaYEnd = (dimension.getYEnd(height) + (y - dimension.yOrigin)).coerceIn(0f, height.toFloat()) - dimension.getYEnd(height)
                                    val moveYDelta = nearestOfZero(deltaYStart, deltaYEnd)
                                    dimension.moveY(moveYDelta, height)
                                    dimension.yOrigin = y

                                    Timber.tag("move2").d("deltaX: %.2f | deltaY: %.2f", moveXDelta, moveYDelta)
                                }
                            }
                            else -> {}
                        }

                        when (listActions[index].second) {
                            DrawViewUserAction.TOP -> {
                                //y start
                                if (listActions[index].first != DrawViewUserAction.LOCK) {
                                    dimension.yStart = y.coerceIn(0f, max(0f, dimension.getYEnd(height) - precision * 2))
                                }
                            }
                            DrawViewUserAction.BOTTOM -> {
                                //y end
                                if (listActions[index].first != DrawViewUserAction.LOCK) {
                                    dimension.yEnd = y.coerceIn(min(dimension.getYStart(height) + precision * 2, height.toFloat()), height.toFloat())
                                }
                            }

                            else -> {}
                        }

                    }
                    invalidate()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A fresh list of the same size keeps the parallel-index rule with listZones.
                    listActions = MutableList(listActions.size){Pair(DrawViewUserAction.LOCK, DrawViewUserAction.LOCK)}
                    _isOnEdit.postValue(false)
                    invalidate()
                }
                else -> {}
            }
        }
        else{
            // Touches are consumed even when not editable, because true is returned either way.
            super.onTouchEvent(event)
        }
        return true
    }

    /**
     * Order matters: the base image, then the opaque background over all of it, then each zone is
     * cleared to transparent, outlined, and, when editable, given arrows placed just outside each
     * edge's midpoint.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Background
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), mBackgroundPaint)

        listZones.forEach {
            //Clear zone region
            canvas.drawRect(
                it.getXStart(width),
                it.getYStart(height),
                it.getXEnd(width),
                it.getYEnd(height),
                mClearPaint
            )
            canvas.drawRect(
                it.getXStart(width),
                it.getYStart(height),
                it.getXEnd(width),
                it.getYEnd(height),
                mRectPaint
            )

            if (editable) {
                //Arrows
                canvas.drawBitmap(
                    arrowTop,
                    (it.getXStart(width) + it.getXEnd(width) - arrowBottom.width) / 2,
                    it.getYStart(height) - arrowTop.height,
                    mRectPaint
                )
                canvas.drawBitmap(
                    arrowBottom,
                    (it.getXStart(width) + it.getXEnd(width) - arrowBottom.width) / 2,
                    it.getYEnd(height),
                    mRectPaint
                )
                canvas.drawBitmap(
                    arrowLeft,
                    it.getXStart(width) - arrowLeft.width,
                    (it.getYStart(height) + it.getYEnd(height) - arrowLeft.height) / 2,
                    mRectPaint
                )
                canvas.drawBitmap(
                    arrowRight,
                    it.getXEnd(width),
                    (it.getYStart(height) + it.getYEnd(height) - arrowRight.height) / 2,
                    mRectPaint
                )
            }
        }
    }

    /**
     * Returns the argument with the smaller magnitude, and b on a tie.
     */
    private fun nearestOfZero(a: Float, b: Float): Float{
        return if (abs(a) < abs(b)){
            a
        }
        else b
    }


    /**
     * x, y, xlen and ylen are percentages of the view. The four nullable fields cache pixel edges
     * computed on first access. Once cached, they stay fixed even if the view's size changes,
     * until resetDimension clears them.
     */
    inner class ZoneDimension(var x: Int, var y: Int, var xlen: Int, var ylen: Int) {
        var xStart: Float? = null
        var yStart: Float? = null
        var xEnd: Float? = null
        var yEnd: Float? = null

        var xOrigin = 0f
        var yOrigin = 0f


         fun resetDimension(){
             xOrigin = 0f
             yOrigin = 0f
             xStart = null
             yStart = null
             xEnd = null
             yEnd = null
        }

        fun getXStart(width: Int): Float {
            if (xStart == null) {
                // Example: x=10 with width=1080 gives 108.0 px.
                xStart = x * width.toFloat() / 100
            }
            return xStart!!
        }

        fun getYStart(height: Int): Float {
            if (yStart == null) {
                yStart = y * height.toFloat() / 100
            }
            return yStart!!
        }

        fun getXEnd(width: Int): Float {
            if (xEnd == null) {
                xEnd = (x + xlen) * width.toFloat() / 100
            }
            return xEnd!!
        }

        fun getYEnd(height: Int): Float {
            if (yEnd == null) {
                yEnd = (y + ylen) * height.toFloat() / 100
            }
            return yEnd!!
        }

        /**
         * The reverse conversion: xStart=108 px with width=1080 gives x=10. xlen is rounded from
         * the pixel span separately, so x+xlen can differ by one from the rounded right edge.
         */
        fun save(width: Int, height: Int): String{
            //Update data
            x = (getXStart(width) * 100 / width).roundToInt()
            y = (getYStart(height) * 100 / height).roundToInt()
            xlen = ((getXEnd(width)-getXStart(width)) * 100 / width).roundToInt()
            ylen = ((getYEnd(height)-getYStart(height)) * 100 / height).roundToInt()

            return "{\"x\":${x},\"y\":${y},\"xlen\":${xlen},\"ylen\":${ylen}}"

        }

        /**
         * Both edges shift by the same delta, so the width is kept. The logged x and xlen are the
         * stored percentages, which only change on save.
         */
        fun moveX(deltaX: Float, width: Int){
            xStart = getXStart(width) + deltaX
            xEnd = getXEnd(width) + deltaX
            Timber.tag("move").d("x: %d | xlen: %d", x, xlen)

        }

        fun moveY(deltaY: Float, height: Int){
            yStart = getYStart(height) + deltaY
            yEnd = getYEnd(height) + deltaY
            Timber.tag("move").d("y: %d | ylen: %d", y, ylen)
        }
    }
}
