/*
 * A custom row view that inflates its layout into this FrameLayout and shows an optional icon, a
 * section name, a value, an optional description and at most one end element: a chevron, a switch
 * or a short text. Each constructor inflates the binding first and then calls init, which reads
 * the styled XML attributes and passes each one through the matching setter. Every setter stores
 * its value in a backing field and updates the bound views at once. setEnable reads the color
 * fields so it can restore them later, and callers change the row at runtime through the public
 * setters and showValue.
 */
package fr.torvifen.iscssentinel.ui.device.info.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import fr.torvifen.iscssentinel.R
import fr.torvifen.iscssentinel.common.extensions.gone
import fr.torvifen.iscssentinel.common.extensions.visible
import fr.torvifen.iscssentinel.databinding.ViewDeviceInfoSectionBinding

class DeviceInfoSectionView : FrameLayout {

    /**
     * Assigned in every constructor before init runs. Any setter that touches the views before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewDeviceInfoSectionBinding

    private var _sectionIcon: Drawable? = null
    /**
     * Null hides the icon with GONE rather than INVISIBLE, so the icon takes no space in the row.
     */
    private var sectionIcon: Drawable?
        get() = _sectionIcon
        set(value) {
            _sectionIcon = value
            binding.sectionIcon.apply {
                if (value == null) {
                    visibility = GONE
                } else {
                    setImageDrawable(value)
                    visibility = VISIBLE
                }
            }
        }

    private var _sectionName: String = "Section name"
    fun setSectionName(value: String) {
            _sectionName = value
            binding.section.text = _sectionName
        }

    private var _description: String = ""
    private var description: String
        get() = _description
        set(value) {
            _description = value
            // init passes "" when the attribute is absent, so the description is hidden unless one
            // is given.
            if (value.isEmpty()) {
                binding.description.gone()
            } else {
                binding.description.text = value
                binding.description.visible()
            }
        }

    private var _sectionValue: String = ""
    fun setSectionValue(value: String) {
            _sectionValue = value
            // The stored field keeps the empty string, while the view shows noValueText instead:
            // "--" by default, or the noValueText attribute.
            if (value.isEmpty()) {
                binding.value.text = noValueText
            } else {
                binding.value.text = _sectionValue
            }
        }

    private var _endSectionText: String = ""
    fun setEndSectionText(value: String) {
            _endSectionText = value
            binding.endText.text = value
            // A TextView must be selected before a marquee ellipsize will scroll its text.
            binding.endText.isSelected = true
        }

    /**
     * Read only by setSectionValue, so it must be set before the first value is shown, as init
     * does.
     */
    private var noValueText: String = "--"

    // 0: nothing, 1: chevron, 2: switch, 3: end text; other values leave the views unchanged
    private var _endElement: Int = 0
    fun setEndElement(value: Int) {
            _endElement = value
            when(value) {
                0 -> {
                    binding.chevron.gone()
                    binding.switchBt.gone()
                    binding.endText.gone()
                }
                1 -> {
                    binding.chevron.visible()
                    binding.switchBt.gone()
                    binding.endText.gone()
                }
                2 -> {
                    binding.chevron.gone()
                    binding.switchBt.visible()
                    binding.endText.gone()
                }
                3 -> {
                    binding.chevron.gone()
                    binding.switchBt.gone()
                    binding.endText.visible()
                }
            }
        }

    fun setSwitchListener(listener: ((buttonView: CompoundButton, isChecked: Boolean) -> Unit)) {
        // Replaces any listener set before. The switch calls it whenever its checked state
        // changes, including through setSwitchIsChecked.
        binding.switchBt.setOnCheckedChangeListener { buttonView, isChecked ->
            listener.invoke(buttonView, isChecked)
        }
    }

    /**
     * Changing the state here fires any listener already registered through setSwitchListener.
     */
    fun setSwitchIsChecked(value: Boolean) {
            binding.switchBt.isChecked = value
        }


    /**
     * These initializers run after the super constructor returns, so context is already available.
     */
    private var _sectionValueTextColor: Int = ContextCompat.getColor(context, R.color.color_primary)
    private var sectionValueTextColor: Int
        get() = _sectionValueTextColor
        set(value) {
            _sectionValueTextColor = value
            binding.value.setTextColor(value)
        }

    private var _sectionIconColor: Int = ContextCompat.getColor(context, R.color.color_primary)
    private var sectionIconColor: Int
        get() = _sectionIconColor
        set(value) {
            _sectionIconColor = value
            // Tints the icon drawable by applying a color filter to the image view.
            binding.sectionIcon.setColorFilter(value)
        }

    private var _showValue = true
    var showValue: Boolean
        get() = _showValue
        set(value) {
            _showValue = value
            // This cast throws if the layout does not put the section name directly inside a
            // ConstraintLayout.
            val params = binding.section.layoutParams as ConstraintLayout.LayoutParams
            if (value) {
                binding.value.visible()
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            } else {
                binding.value.gone()
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
        }

    private var previousSectionValueTextColor: Int = ContextCompat.getColor(context, R.color.color_primary)
    private var previousSectionIconColor: Int = ContextCompat.getColor(context, R.color.color_primary)
    private var _isEnable = true
    /**
     * Example: a row with a red value color is disabled, so red is saved and the value and icon
     * turn color_secondary. A second setEnable(false) leaves the saved red alone because wasEnable
     * is false. setEnable(true) then restores red.
     */
    fun setEnable(value: Boolean) {
            val wasEnable = _isEnable
            _isEnable = value
            // Only the value and icon colors are restored. The name, chevron and end text return
            // to fixed theme colors, not to earlier custom ones.
            if (value) {
                sectionValueTextColor = previousSectionValueTextColor
                sectionIconColor = previousSectionIconColor
                binding.switchBt.isEnabled = true
                binding.section.setTextColor(ContextCompat.getColor(context, R.color.color_on_secondary))
                binding.chevron.setColorFilter(ContextCompat.getColor(context, R.color.color_on_secondary))
                binding.endText.setTextColor(ContextCompat.getColor(context, R.color.color_primary))
            } else {
                // Saving only on the enabled-to-disabled step keeps repeated disable calls from
                // overwriting the saved colors with the disabled ones.
                if (wasEnable) {
                    previousSectionValueTextColor = _sectionValueTextColor
                    previousSectionIconColor = _sectionIconColor
                }
                sectionValueTextColor = ContextCompat.getColor(context, R.color.color_secondary)
                sectionIconColor = ContextCompat.getColor(context, R.color.color_secondary)
                binding.section.setTextColor(ContextCompat.getColor(context, R.color.color_secondary_variant))
                binding.chevron.setColorFilter(ContextCompat.getColor(context, R.color.color_secondary_variant))
                binding.endText.setTextColor(ContextCompat.getColor(context, R.color.color_secondary_variant))
                binding.switchBt.isEnabled = false
            }
        }

    /**
     * Inflating with this as the parent attaches the layout's views to this FrameLayout. Views
     * built in code have no attributes, so init gets null and style 0.
     */
    constructor(context: Context) : super(context) {
        binding = ViewDeviceInfoSectionBinding
            .inflate(LayoutInflater.from(context), this)
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ViewDeviceInfoSectionBinding
            .inflate(LayoutInflater.from(context), this)
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = ViewDeviceInfoSectionBinding
            .inflate(LayoutInflater.from(context), this)
        init(attrs, defStyle)
    }

    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // With null attrs, each lookup below falls back to the default it is given, which is
        // mostly the current field value.
        var attributes = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoSectionView, defStyle, 0)

        // region section icon
        sectionIcon = attributes.getDrawable(R.styleable.DeviceInfoSectionView_sectionIcon)
        // endregion

        // region section name
        setSectionName(attributes.getString(R.styleable.DeviceInfoSectionView_sectionName) ?: _sectionName)
        // endregion

        // region section value
        noValueText = attributes.getString(R.styleable.DeviceInfoSectionView_noValueText) ?: noValueText
        // noValueText is read before the value, so an empty or missing value already shows the
        // custom placeholder.
        setSectionValue(attributes.getString(R.styleable.DeviceInfoSectionView_sectionValue) ?: _sectionValue)
        // endregion

        // region end element
        setEndElement(attributes.getInt(R.styleable.DeviceInfoSectionView_endSectionElement, _endElement))
        // endregion

        sectionValueTextColor = attributes.getColor(R.styleable.DeviceInfoSectionView_sectionValueTextColor, sectionValueTextColor)
        sectionIconColor = attributes.getColor(R.styleable.DeviceInfoSectionView_sectionValueTextColor, sectionIconColor)
        // The default is the current value, true, so the value stays visible unless the attribute
        // turns it off.
        showValue = attributes.getBoolean(R.styleable.DeviceInfoSectionView_showValue, showValue)

        // This runs during construction, before any caller can register a switch listener, so no
        // callback fires here.
        setSwitchIsChecked(attributes.getBoolean(R.styleable.DeviceInfoSectionView_switchIsChecked, false))
        setEndSectionText(attributes.getString(R.styleable.DeviceInfoSectionView_endSectionText) ?: _endSectionText)
        // The getter supplies "" when the attribute is missing, which hides the description.
        description = attributes.getString(R.styleable.DeviceInfoSectionView_description) ?: description

        // Recycling must come after the last attribute read, because the TypedArray cannot be used
        // once it is recycled.
        attributes.recycle()
    }
}
