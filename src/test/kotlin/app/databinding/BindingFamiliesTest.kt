/*
 * Finds every generated binding class by listing the class files next to ViewAvatarBinding,
 * inflates each through a recording inflater and sorts it into a family by the name of the first
 * layout it inflated. Each family test repeats the whole pass and only counts the bindings of its
 * own family. For data bindings, bind sets every variable with a made-up value, runs the bindings
 * and looks for the set strings among the shown texts. Failures are collected with their root
 * cause and reported together in one assertion, and a separate test builds every custom view class
 * found in the view directories.
 */
package app.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.quaranix.esa.engage.android.R
import start.HostRunner
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

/**
 * Every binding class of app.databinding, by family of its layout: it inflates its layout (the
 * views with the ids and classes it casts to), takes its variables (LiveData, callbacks, the view
 * models Koin builds) and runs its bindings, which write the bound texts into the views.
 */
@RunWith(HostRunner::class)
class BindingFamiliesTest {

    /**
     * The app theme lets views that read theme attributes inflate outside an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun listItems() = check("list item")

    @Test
    fun dialogs() = check("dialog")

    @Test
    fun sharedViews() = check("shared view")

    @Test
    fun screens() = check("screen")

    /** The shared custom views build from their constructors with the app's theme and resources. */
    @Test
    fun sharedCustomViews() {
        // Three parents up from app/databinding is the root of the compiled test classes, which
        // only works while they sit in a directory, not a jar.
        val root = File(javaClass.classLoader.getResource("app/databinding/ViewAvatarBinding.class")!!.toURI()).parentFile.parentFile.parentFile
        val failures = ArrayList<String>()
        // Classes load without being initialised (false), so no static initialiser runs during the
        // scan; abstract views are skipped because they cannot be built.
        val views = listOf("com/quaranix/messenger/android/views", "com/quaranix/messenger/android/ui", "app/views", "app/ui", "app/ui3", "ui").flatMap { dir ->
            root.resolve(dir).walkTopDown().filter { it.name.endsWith(".class") }
                .map { Class.forName(it.relativeTo(root).path.removeSuffix(".class").replace('/', '.'), false, javaClass.classLoader) }
                .filter { View::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }.toList()
        }
        for (type in views) {
            try {
                // the view's own constructor, with the attributes, callbacks and numbers a layout or its parent passes
                val constructor = type.constructors.filter { it.parameterTypes.firstOrNull() == Context::class.java }.minBy { it.parameterCount }
                constructor.newInstance(*constructor.parameterTypes.map { valueOf(it) }.toTypedArray())
            } catch (e: Throwable) {
                var cause = e
                // Walks to the innermost cause, so a reflective InvocationTargetException reports
                // what the constructor itself threw.
                while (cause.cause != null) cause = cause.cause!!
                failures += "${type.name}: $cause @ ${cause.stackTrace.take(3).joinToString(" < ")}"
            }
        }
        assertTrue("no views", views.isNotEmpty())
        assertTrue("${views.size} views, ${failures.size} fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /**
     * The order of the branches decides overlaps: "item_contact_fragment" ends with "_fragment"
     * and so is a screen, and "dialog_item_x" is a dialog although it contains "_item".
     */
    private fun familyOf(layout: String) = when {
        "bottom_sheet" in layout || "bottomsheet" in layout || layout.startsWith("dialog_") -> "dialog"
        layout.startsWith("activity_") || layout.startsWith("fragment_") || layout.endsWith("_fragment") -> "screen"
        layout.startsWith("adapter_") || layout.startsWith("item_") || "_item" in layout || layout.startsWith("messaging_") -> "list item"
        else -> "shared view"
    }

    private fun check(family: String) {
        val failures = ArrayList<String>()
        var count = 0
        for (type in bindingClasses()) {
            // inflate(inflater, parent, attach), or inflate(inflater, parent) for a layout that merges into its parent
            val inflate = type.declaredMethods.filter {
                // Bindings without a static inflate(LayoutInflater, ViewGroup, ...) are skipped;
                // maxByOrNull picks the three-argument form when both exist.
                it.name == "inflate" && Modifier.isStatic(it.modifiers) && it.parameterCount in 2..3 &&
                    it.parameterTypes[0] == LayoutInflater::class.java && it.parameterTypes[1] == ViewGroup::class.java
            }.maxByOrNull { it.parameterCount } ?: continue
            val inflater = RecordingInflater(context)
            val binding = try {
                // The parent is a fresh FrameLayout and attach is false, so the view is never
                // added to it.
                if (inflate.parameterCount == 3) inflate.invoke(null, inflater, FrameLayout(context), false)
                else inflate.invoke(null, inflater, FrameLayout(context))
            } catch (e: Throwable) {
                // The exception is kept as the value, not thrown, so the binding is still sorted
                // by the layout it got to.
                e
            }
            // If inflate failed before any layout was inflated, the name is "?", which familyOf
            // puts among the shared views, so the failure is reported there.
            val layout = inflater.first?.let { context.resources.getResourceEntryName(it) } ?: "?"
            if (familyOf(layout) != family) continue
            count++
            try {
                if (binding is Throwable) throw binding
                // A binding that is not a ViewDataBinding is only checked for inflating.
                if (binding is ViewDataBinding) bind(binding)
            } catch (e: Throwable) {
                var cause = e
                while (cause.cause != null) cause = cause.cause!!
                failures += "${type.simpleName} ($layout): $cause @ ${cause.stackTrace.take(3).joinToString(" < ")}"
            }
        }
        // This fails a family that no layout name maps to, instead of letting it pass with nothing
        // checked.
        assertTrue("no bindings in the family", count > 0)
        assertTrue("$count bindings, ${failures.size} fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    /** Sets each variable with a value of its type, runs the bindings and finds the bound texts in the views. */
    private fun bind(binding: ViewDataBinding) {
        // A RESUMED owner makes the LiveData variables' observers active, so their values reach
        // the views.
        binding.lifecycleOwner = Owner()
        val texts = ArrayList<String>()
        for (setter in binding.javaClass.methods) {
            // Only the binding's own variable setters are kept; setters declared by the androidx
            // base classes, and setLifecycleOwner, are left out.
            if (!setter.name.startsWith("set") || setter.name == "setLifecycleOwner" || setter.parameterCount != 1 || setter.declaringClass.`package`?.name != "app.databinding") continue
            val type = setter.parameterTypes[0]
            val value: Any? = when {
                LiveData::class.java.isAssignableFrom(type) -> {
                    // The LiveData's type argument picks the value; a raw type gives null here and
                    // so MutableLiveData(null).
                    val arg = (setter.genericParameterTypes[0] as? ParameterizedType)?.actualTypeArguments?.get(0)
                    MutableLiveData(when (arg) {
                        // The text is the setter's name without "set": setFooterText gives
                        // "FooterText", which is also noted to be looked for later.
                        String::class.java -> setter.name.removePrefix("set").also { texts += it }
                        Integer::class.java -> 2
                        java.lang.Boolean::class.java -> true
                        else -> null
                    })
                }
                type == String::class.java -> setter.name.removePrefix("set").also { texts += it }
                else -> valueOf(type)
            }
            // An exception from a setter propagates to check and is recorded as this binding's
            // failure.
            setter.invoke(binding, value)
        }
        binding.executePendingBindings()
        if (texts.isNotEmpty()) {
            val shown = textsOf(binding.root)
            // Passes when at least one noted name is part of any shown text, so one bound string
            // is enough.
            assertTrue("${binding.javaClass.simpleName} shows none of $texts in $shown", texts.any { text -> shown.any { text in it } })
        }
    }

    private fun valueOf(type: Class<*>): Any? = when {
        type == Context::class.java -> context
        type == AttributeSet::class.java -> Robolectric.buildAttributeSet().build()
        type == Int::class.javaPrimitiveType -> 0
        type == Boolean::class.javaPrimitiveType -> false
        // A proxy that answers null to every call stands in for callbacks and listeners.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null }
        else -> runCatching { GlobalContext.get().getOrNull<Any>(type.kotlin) }.getOrNull()
    }

    /**
     * Depth first over the view tree, taking the text of every TextView, including subclasses such
     * as buttons.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun bindingClasses(): List<Class<*>> {
        val dir = File(javaClass.classLoader.getResource("app/databinding/ViewAvatarBinding.class")!!.toURI()).parentFile
        // Names with '$' are nested or lambda classes and are left out; sorting keeps the order of
        // the bindings the same on every run.
        return dir.list()!!.filter { it.endsWith(".class") && '$' !in it }.sorted()
            .map { Class.forName("app.databinding." + it.removeSuffix(".class")) }
    }

    /** The app's inflater, noting the first layout a binding inflates. */
    private class RecordingInflater(context: Context) : LayoutInflater(LayoutInflater.from(context), context) {
        /**
         * Only the first resource is kept, so layouts inflated later by includes or child views do
         * not replace the binding's own.
         */
        var first: Int? = null
        /**
         * Returning itself means views that clone the inflater still record into this one and use
         * its onCreateView.
         */
        override fun cloneInContext(newContext: Context) = this
        override fun inflate(resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            if (first == null) first = resource
            return super.inflate(resource, root, attachToRoot)
        }

        override fun onCreateView(name: String, attrs: AttributeSet): View {
            // A <fragment> tag: the activity's fragment manager puts the fragment's view in its place.
            if (name == "fragment") return FrameLayout(context, attrs).also { frame ->
                val type = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                // The fragment is built with its no-argument constructor and asked for its view
                // directly; any failure leaves the frame empty.
                runCatching { (Class.forName(type).getDeclaredConstructor().newInstance() as androidx.fragment.app.Fragment).onCreateView(this, frame, null) }
                    .getOrNull()?.let(frame::addView)
            }
            for (prefix in listOf("android.widget.", "android.webkit.", "android.app.")) {
                try {
                    // The framework packages are tried in turn, and a class missing in one moves
                    // on to the next.
                    return createView(name, prefix, attrs) ?: continue
                } catch (e: ClassNotFoundException) {
                    // the next prefix
                }
            }
            // With no framework match, the base inflater resolves the name.
            return super.onCreateView(name, attrs)
        }
    }

    private class Owner : LifecycleOwner {
        /**
         * The registry starts out RESUMED, so every observer bound to this owner counts as active.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
}
