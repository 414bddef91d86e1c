/*
 * Hosts a fidelity onboarding navigation graph and passes the launch ACTIVITY_PARAMS bundle to its
 * start destination as arguments. A boolean flag in that bundle can move the start from the
 * graph's default to the driver card welcome screen. Back presses take effect only on the
 * countries screen.
 */
package meltaren.reply.eu.activity

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.JalsaRiaBinding
import com.dorvera.easyway.R

class JalsaRiaActivity : JalsaRiaActivityBase() {

    private lateinit var binding: JalsaRiaBinding
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    companion object {
    }

    /**
     * navController is set in onCreate, so a back press is expected only after creation.
     */
    override fun onBackPressed() {
        // Back is only handled on the countries screen; elsewhere it is ignored
        when (navController.currentDestination?.id) {
            R.id.fidelityCountriesFragment -> super.onBackPressed()
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = JalsaRiaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val extras = intent.extras
        val activityParams = extras?.getBundle("ACTIVITY_PARAMS")
        // A missing bundle or key gives false, which keeps the graph's own start destination.
        val skipFidelityCountriesFragment =
            activityParams?.getBoolean("BUNDLE_PARAM_SKIP_CLUB") ?: false
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fidelity_onboarding_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is inflated by hand so its start destination can be changed before setGraph
        // installs it.
        val graph = navHostFragment.navController.navInflater.inflate(R.navigation.fidelity_onboarding_nav_graph)
        if (skipFidelityCountriesFragment) {
            graph.setStartDestination(R.id.driverCardWelcomeFragment)
        }
        navController.setGraph(graph, activityParams)
    }
}
