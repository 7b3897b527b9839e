package co.solnoro.Mvvm.views.fragment

import android.os.Bundle
import co.solnoro.Mvvm.utils.NewSharedPreference

/**
 * The bottom bar's chat item: the store's chat page as the item's settings name it (web_view_url, over http
 * when web_view_protocol is "0", else https), shown plainly in the web view. Without it the view stays empty.
 */
class CustomerChatFragment : CustomerWebviewFragment() {
    override fun page(): Bundle = Bundle().apply {
        val chat = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.app_bottom_menu
            ?.bottom_menu_items?.lastOrNull { it.item_type == "chat" && !it.web_view_url.isNullOrBlank() } ?: return@apply
        putString("url", (if (chat.web_view_protocol == "0") "http://" else "https://") + chat.web_view_url)
    }
}
