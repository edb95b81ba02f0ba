package app.hobbies;

import app.ids.model.Activity2;

import h.p.c.h_2;

import java.util.ArrayList;

public final class HobbyList {
	public static final HobbyList INSTANCE;
	public static final ArrayList<Activity2> hobbies;

	static{
		INSTANCE = new HobbyList();
		Activity2[] items = {
				new Activity2("Playing Cricket" ,false),
				new Activity2("Playing Football",false),
				new Activity2("Watching Movies" ,false),
				new Activity2("Games"           ,false),
				new Activity2("Chess"           ,false),
				new Activity2("Reading Books"   ,false)};
		h_2.e(items, "elements");
		hobbies  = new ArrayList<Activity2>(new h.m.a(items, true));
	}
}
