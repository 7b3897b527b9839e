/*
 * Reply to a review submission, kept without any fields.
 */
package co.solnoro.Mvvm.model.response.ReviewSubmit

class SubmitReviewSubmitResponse
