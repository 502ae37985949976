package app.core

import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeModulesTest {
    @After
    fun resetConfig() {
        listOf("HOME_MODULE", "HOME_MODULE_STATE").forEach { ConfigInitializer.instance.set(it, null) }
    }

    private fun <T> await(read: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun configuredModulesSplitByStateAndAStoredOrderComesFirst() {
        ConfigInitializer.instance.set("HOME_MODULE", "map,unknown,rss,nearbydepartures,tickets")
        ConfigInitializer.instance.set("HOME_MODULE_STATE", "VISIBLE,INVISIBLE,VISIBLE")
        val viewModel = HomeViewModel(RuntimeEnvironment.getApplication())
        val visible = viewModel.visibleModules.also { it.observeForever { } }
        viewModel.invisibleModulesHint.observeForever { }
        // unknown names are dropped; states pair with the known modules by index, missing ones are VISIBLE
        assertEquals(listOf("map", "nearbydepartures", "tickets"), await { visible.value?.takeIf { it.isNotEmpty() } }.map { it.identifier })
        assertEquals(listOf("rss"), viewModel.invisibleModules.value!!.map { it.identifier })
        assertEquals(1, Regex("\\d+").find(viewModel.invisibleModulesHint.value!!)!!.value.toInt())

        // a stored order (as the editor saves it) puts its modules first; the others follow as configured
        val modules = HomeModules.toHomeModules(listOf("tickets", "map"))
        viewModel.repository.saveHomeModules(modules, listOf(HomeModuleItem.State.VISIBLE, HomeModuleItem.State.VISIBLE))
        assertEquals(listOf("tickets", "map", "nearbydepartures"), await { visible.value?.takeIf { it[0].identifier == "tickets" } }.map { it.identifier })
    }
}
