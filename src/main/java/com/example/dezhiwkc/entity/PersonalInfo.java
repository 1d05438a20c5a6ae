package com.example.dezhiwkc.entity;

public class PersonalInfo {
	/**
	 * The name of the preference that holds the grade name.
	 */
	public String getGrade() {
		return "grade";
	}
}
