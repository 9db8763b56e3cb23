/*
 * Describes one module's id, title, pass score, timer and Activity, and every field has a default,
 * so Kotlin also gives it a no-argument constructor.
 */
package reliance.jiobeatplannerx.beans.network

data class LearningModule(
        val moduleId: String = "",
        val moduleTitle: String = "",
        val modulePassScore: Int = 0,
        var moduleTimer: Int = 0,
        val activity: Activity = Activity()
) {
    /**
     * moduleTimer is var, so changing it alters equals and hashCode.
     */
    override fun toString(): String =
            "Module(moduleId=$moduleId, moduleTitle=$moduleTitle, modulePassScore=$modulePassScore, " +
                    "moduleTimer=$moduleTimer, activity=$activity)"
}
