package jp.gr.netfort.dancer.numbers9;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

	// TextView that shows the next number
	private TextView textView;

	// Next numer digit user should tap
	private int nextValue = 1; 
	
	// Array of number assigned to each button
	private int[] numList = new int[9];
	
	// Array to reference to each buttons
	private Button[] buttonList = new Button[9];
	
	// Game session start time
	private long startTimeMs ;
	
	private SoundPool soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
    int congratsSoundId;
    int countFromOneToNineSoundId;
	int[] numberSoundId = null;
	
	// Pending deal of the next game after a win
	private Runnable nextGame;
	
	// Click event handler
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			int number;
			Button thisButton = (Button) v;
			
			// Get numer from the button text
			String textValue = thisButton.getText().toString();
			
			// Every tapped button is left with empty text, so this also keeps Integer.valueOf from
			// failing on "". This holds through the 5 second pause after a win, when all nine are
			// empty.
			if (textValue.equals("")) {
				// Return immediately as this button was already "tapped".
				return;
			} else {
				// The button's own text is the only source of its number; numList is not read on
				// tap.
				number = Integer.valueOf(textValue);
			}
			
			// Numer matched
			if (MainActivity.this.nextValue == number) {
				
				// Clear text on the button
				thisButton.setText("");
				
				// Pronounce the number in voice
				soundPool.play(numberSoundId[number-1], 1f, 1f, 1, 0, 1.0f);

				// Increment next digit
				MainActivity.this.nextValue++;
				// Only nine buttons exist, so the value reaches 10 only after 9 has been tapped.
				if (MainActivity.this.nextValue == 10) {
					// all buttons have been tapped
					GameComplete();
				} else {
					// Show next digit on textView
					MainActivity.this.textView.setText("Tap " + MainActivity.this.nextValue);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

        // Samples load asynchronously, so the first deal's prompt is played once its sample is ready
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
        	@Override
        	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        		if (sampleId == countFromOneToNineSoundId && status == 0) {
        			pool.play(sampleId, 1f, 1f, 1, 0, 1.0f);
        		}
        	}
        });

        // Set sound ID for synthsis : "Congratulations"
        congratsSoundId = soundPool.load(this, R.raw.congratulations, 1);

        // Set sound ID for synthsis : "Count from one to nine"
        countFromOneToNineSoundId = soundPool.load(this, R.raw.count_from_one_to_nine, 1);
		
        // Set sound ID voices for each numer
        numberSoundId = new int[] {
    			soundPool.load(this, R.raw.say_1, 1),
    			soundPool.load(this, R.raw.say_2, 1),
    			soundPool.load(this, R.raw.say_3, 1),
    			soundPool.load(this, R.raw.say_4, 1),
    			soundPool.load(this, R.raw.say_5, 1),
    			soundPool.load(this, R.raw.say_6, 1),
    			soundPool.load(this, R.raw.say_7, 1),
    			soundPool.load(this, R.raw.say_8, 1),
    			soundPool.load(this, R.raw.say_9, 1)
        };
        
		// Resource id definition of the buttons
		int[] idList = { 
				R.id.button_1, R.id.button_2, R.id.button_3, 
				R.id.button_4, R.id.button_5, R.id.button_6, 
				R.id.button_7, R.id.button_8, R.id.button_9 };

		// Get references to each buttons and assign on-click handler
		for (int i=0; i < idList.length; i++){
			final Button thisButton = findViewById(idList[i]);
			buttonList[i] = thisButton;
			thisButton.setOnClickListener(buttonClickListener);
		}
		
		// Get reference to the text view
		textView = findViewById(R.id.text_view);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs after onCreate has looked up the buttons and textView, and again each time the
		// activity returns to view, which deals a new game and drops a deal still pending from a win.
		textView.removeCallbacks(nextGame);
		InitializeGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Unload all sound resources
		for (int soundId : numberSoundId) {
			soundPool.unload(soundId);
		}
		soundPool.unload(countFromOneToNineSoundId);
		soundPool.unload(congratsSoundId);
		soundPool.release();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	// Initialize game state both in data model and UI
	private void InitializeGame() {
		
		nextValue = 1;
		startTimeMs = System.currentTimeMillis();
		
		// Set numer 1-9 to data model array
		for (int i = 0; i<numList.length; i++){
			numList[i] = i + 1;
		}

		// Shuffle numbers on data model array
		for (int i = 0; i<numList.length; i++){
			
			// Get random index
			int shuffleIndex = (int) (Math.random() * numList.length);
		
			// Swap array value
			int tempValue = numList[i]; 
			// Swapping within the array keeps it holding 1 to 9 once each, so every button gets a
			// distinct number.
			numList[i] = numList[shuffleIndex];
			numList[shuffleIndex] = tempValue;
		}

		// Initialize buttons UI with shuffled value
		for (int i = 0; i<numList.length; i++){
			// The button text is later parsed back into the number in onClick.
			buttonList[i].setText("" + numList[i]);
		}
		
		// Initialize textView with "Tap 1"
		textView.setText("Tap " + nextValue);
		
	    soundPool.play(countFromOneToNineSoundId, 1f, 1f, 1, 0, 1.0f);
	}

	private void GameComplete(){
		
		// Display "Congrats" on textView
		textView.setText("Congrats");
		
	    soundPool.play(congratsSoundId, 1f, 1f, 1, 0, 1.0f);
	    
        long endTimeMs = System.currentTimeMillis();
        // startTimeMs is reset by InitializeGame, so this times only the current round.
        long durationMs = endTimeMs - startTimeMs;
        // Integer division drops the remainder, so 12999 ms shows as 12 seconds.
        Toast.makeText(MainActivity.this, "Congratulations, you've found all in " + durationMs / 1000 + " seconds", Toast.LENGTH_SHORT).show();

		// Do initialization with 5 seconds delay to proceed next game.
		textView.postDelayed(nextGame = new Runnable() {
			@Override
			public void run() {
				// This runs on the UI thread via the view's handler, so it cannot overlap with
				// onClick.
				InitializeGame();
			}
		}, 5000);
	}
}
