// Stand-in for PhotoDraweeView (library not served): a Fresco image view that shows a photo (no pinch zoom).
package me.relex.photodraweeview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class PhotoDraweeView(context: Context, attrs: AttributeSet?) : SimpleDraweeView(context, attrs) {

    fun setPhotoUri(uri: Uri?) {
        setImageURI(uri, null)
    }
}
