package co.solnoro.dummyDashboard.dummyModel

/** One entry of the newly added list (SectionListDataAdapter_NewlyAdded): its title. */
class NewlyModel(var name: String? = null)
