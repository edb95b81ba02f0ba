package app.hobbies;

import app.model.cv.Activity2;

import java.util.ArrayList;
import java.util.Arrays;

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
		hobbies  = new ArrayList<Activity2>(Arrays.asList(items));
	}
}
