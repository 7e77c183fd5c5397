/*
 * Holds one test item: text fields, a type, and its answers.
 */
package baku.ride.trainer.model

data class MyTestingModel(
	var id: String,
	var title: String,
	var description: String,
	var source: String,
	var type: String,
	var answers: ArrayList<AnswersModel>
)
