/*
 * Shows a localized hint. Each constructor takes the view's tag as a string resource name,
 * resolves it, and formats it with the LANGUAGE entry that matches the saved language preference.
 * The preference is read once per view, so a changed setting only shows in views created
 * afterwards.
 */
package com.cyrelix.tcm.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.cyrelix.tcm.base.App
import com.cyrelix.tcm.base.CANTONESE
import com.cyrelix.tcm.base.CHINESE
import com.cyrelix.tcm.base.ENGLISH
import com.cyrelix.tcm.base.LANGUAGE
import com.cyrelix.tcm.base.LANGUAGE_TAG
import com.cyrelix.tcm.base.PORTUGUESE
import com.cyrelix.tcm.utils.findPreference

/**
 * Description :  多语言EditText.
 */
class MyEditText : AppCompatEditText {

    /**
     * Property initializers run before secondary constructor bodies, so the hint lookup in each
     * constructor already sees this value.
     */
    private var savedLanguage = findPreference(LANGUAGE_TAG, CHINESE)

    //多语言方法
    private fun getStringById(name: String): String {
        var str = ""
        var language = ""
        // A preference matching none of these branches leaves the format argument empty.
        when (savedLanguage) {
            ENGLISH -> {
                language = LANGUAGE[2]
            }
            CHINESE -> {
                language = LANGUAGE[0]
            }
            CANTONESE -> {
                language = LANGUAGE[1]
            }
            PORTUGUESE -> {
                language = LANGUAGE[3]
            }
        }

        // An id of 0 means no string resource has this name, which gives an empty hint.
        val id = resources.getIdentifier(name, "string", App.instance.packageName)
        if (id == 0) {
        } else {
            str = context.resources.getString(id, language)
            if (!TextUtils.isEmpty(str)) {
            } else {
                str = ""
            }
        }
        return str
    }

    constructor(context: Context) : super(context) {
        setHint(getStringById(tag.toString())) // 直接设置提示文本.
        includeFontPadding = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // The super constructor has already applied any android:tag from the layout, so the tag
        // read here names the resource.
        setHint(getStringById(tag.toString())) // 直接设置提示文本.
        includeFontPadding = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr){
        setHint(getStringById(tag.toString())) // 直接设置提示文本.
        includeFontPadding = false
    }
}
