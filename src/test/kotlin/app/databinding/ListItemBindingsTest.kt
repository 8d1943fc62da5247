package app.databinding

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.quaranix.esa.engage.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The list-item bindings the jobs use inflate their layouts through the data-binding runtime
 * (androidx.databinding.DataBinderMapperImpl hands on to the app's mapper), find their views by
 * tag, id and include, and write bound values into the views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ListItemBindingsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun footerItemShowsTheBoundText() {
        val binding = AdapterItemGlobalSearchFooterBinding.inflate(inflater, parent, false)
        assertTrue(binding is CardTextBindingImpl)
        binding.setFooterText(MutableLiveData("Show all results"))
        binding.executePendingBindings()
        assertEquals("Show all results", binding.footerLabel.text.toString())
    }

    @Test
    fun contactItemBindsItsIncludedAvatar() {
        val binding = ChannelMemberAvatarBinding.inflate(inflater, parent, false)
        assertTrue(binding is AdapterItemContactBinding)
        assertNotNull(binding.avatar.avatarViewImage)
        binding.firstName.text = "Ada"
        assertEquals("Ada", binding.root.findViewById<android.widget.TextView>(R.id.firstName).text.toString())
    }

    @Test
    fun aRowBoundOnceKeepsItsBinding() {
        // bind() makes a new binding for a fresh view; the one a bound view keeps is found by getBinding().
        val binding = ViewAvatarBinding.inflate(inflater, parent, false)
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<ViewAvatarBinding>(binding.root) === binding)
    }
}
