package welvifen.app.ui.widgets

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A SimpleDraweeView whose height follows the loaded image: once the image's size is known, the
 * view's aspect ratio is set to it, so with a fixed width and wrap_content height the whole image
 * shows without cropping.
 */
class WrapContentDraweeView : SimpleDraweeView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val listener = object : BaseControllerListener<ImageInfo>() {
        // Intermediate images resize the view too, so the layout need not wait for the final
        // image.
        override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
            updateViewSize(imageInfo)
        }

        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            updateViewSize(imageInfo)
        }
    }

    /**
     * Each URI gets a new controller carrying the size listener. The old controller is handed over
     * so the drawee can reuse it.
     */
    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        val builder = Fresco.newDraweeControllerBuilder()
        // The caller context is set only when one is given.
        if (callerContext != null) builder.setCallerContext(callerContext)
        val controller = builder
            .setControllerListener(listener)
            .setUri(uri)
            .setOldController(getController())
            .build()
        setController(controller)
    }

    private fun updateViewSize(imageInfo: ImageInfo?) {
        // A zero height would divide by zero, so the ratio then stays as it was. For example,
        // 1200×800 gives 1.5, and a 300 px wide view becomes 200 px tall.
        if (imageInfo != null && imageInfo.height > 0) {
            aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }
}
