package app.feature.password

import android.content.DialogInterface
import app.menu.MenuNavigationFragment
import app.navigation2.BaseFragment
import app.ui2.LogoutManager
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get

/**
 * Positive button of the sign-out confirmation: signs the user out on the server and on this
 * device, then opens onboarding (also when the server call fails, the local data is gone then
 * too). Signing out from the passcode screen clears the stored passcode as well.
 */
class DialogButtonListener private constructor(
    private val fragment: BaseFragment,
    private val clearPasswordData: Boolean
) : DialogInterface.OnClickListener {

    constructor(fragment: MenuNavigationFragment) : this(fragment, false)

    constructor(fragment: PasswordFragment) : this(fragment, true)

    override fun onClick(dialog: DialogInterface, which: Int) {
        val navigator = fragment.navigator
        fragment.get<LogoutManager>().logoutAsync(false, clearPasswordData)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ navigator.openOnBoarding() }, { navigator.openOnBoarding() })
    }
}
