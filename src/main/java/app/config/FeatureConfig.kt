/*
 * Immutable value holder for feature settings: flags, timings, a count and names.
 */
package app.config

data class FeatureConfig(
    val isEnabled: Boolean,
    val delay: Long,
    val timeout : Long,
    val count: Int,
    val isActive: Boolean,
    val names: List<String>
)
