/*
 * Android activity that hosts the game and its high-score tables. onCreate loads the easy, normal
 * and hard tables from FileStore, falling back to defaults, then opens the main menu with request
 * code 1. onActivityResult either builds the play screen and a Level for the chosen difficulty, or
 * shows a score table, or finishes. onGameOver records lastScore and shows the qualifying or plain
 * game-over dialog. saveHighScore inserts the name and trims the table, and onPause writes all
 * three tables back. The difficulty field decides which table each of these steps reads or
 * changes.
 */
package com.evlavik.katch.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.KatchLite.R;
import com.evlavik.katch.lib.items.Level;
import com.evlavik.katch.lib.items.ReverseIntComparator;
import com.evlavik.katch.lib.items.ZeroPadder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class KatchActivity extends Activity {
// ------------------------------------------------------------
// Member fields:
// ------------------------------------------------------------
	public static int defaultGridColumns = 25;
	public static int defaultGridRows = 37;

	/**
	 * When the big layout is chosen, this is multiplied by the screen density in buildGameLayout,
	 * so density 2.0 gives a scale of 3.0.
	 */
	public static float bigScale = 1.5f;
	public static float normalScale = 1.0f;

   /**
    * Rebuilt on each buildGameLayout as ControlAreaBig or ControlArea; it forwards input to the
    * current Level.
    */
   private ControlArea controlArea;
    private String playerName;
    private boolean bigLayout = false;
    private float scale = normalScale;

    PlayingAreaView gameView = null;

    private Level gameLoop = null;

    boolean paused = false;

    /**
     * Each table maps an Integer score to an ArrayList of names. The code treats lastKey() as the
     * lowest score, which relies on the ReverseIntComparator ordering.
     */
    private TreeMap highScoresNormal = null;
    private TreeMap highScoresEasy = null;
    private TreeMap highScoresHard = null;

    /**
     * Set by onGameOver; read by the game-over dialogs, by saveHighScore and by the highlight
     * check.
     */
    private int lastScore = 0;
    /**
     * Set true by saveHighScore and cleared once the high-score dialog has been built, so only the
     * next showing highlights the row.
     */
    private boolean highlightNewScore = false;

    /**
     * Both values come from the menu's result extras and are handed to each new SoundPlayer.
     */
    boolean soundEnabled = true;
    int volume = 100;
    
    // difficulty levels are 
    // 1 - Easy
    // 2 - Normal
    // 3 - Hard 
    int difficulty = 2;
    
    /**
     * Created once in onCreate and reused by every SoundPlayer and ControlArea built later.
     */
    GameMessageHandler messageHandler = null;

// ==========================================================================================================
// METHODS
// ==========================================================================================================

    // Loads the views and sub-views for the game layout.
    private void buildGameLayout() {
        // The density tiers pair each density band with a minimum width. For example, density 1.0
        // at 480 pixels wide picks the big layout, while density 1.0 at 320 wide keeps the normal
        // one.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        bigLayout = false;
        scale = normalScale;

        // Use the big layout when the screen is wide enough for its density.
        if ( ( dm.density >= 0.73) && (dm.density < 0.85 ) && (dm.widthPixels >= 360) )
        { bigLayout = true; scale = bigScale; }
        else {
          if ( ( dm.density >= 0.85) && (dm.density < 1.35 ) && (dm.widthPixels >= 480) )
          { bigLayout = true; scale = bigScale; }
          else {
            if ( ( dm.density >= 1.35) && (dm.density < 1.85 ) && (dm.widthPixels >= 720) )
            { bigLayout = true; scale = bigScale; }
            else {
              if ( ( dm.density >= 1.85 ) && (dm.widthPixels >= 960) )
              { bigLayout = true; scale = bigScale; }
            }
          }
        }

        // Folds density into the scale: normal at density 1.0 gives 1.0, and big at density 1.0
        // gives 1.5.
        scale = scale * dm.density;

        // The views are added banner first, then play area, then controls, which sets their
        // top-to-bottom order on screen.
        LinearLayout top = new LinearLayout(this);
        top.setLayoutParams( new WindowManager.LayoutParams( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT) );
        top.setOrientation( LinearLayout.VERTICAL );

        // The banner view is inflated to match bigLayout, and nextImage is called after it is
        // attached.
        View bannerLayout = AppHolder.getInstance().getApp().inflate( bigLayout );

        top.addView( bannerLayout );
        AppHolder.getInstance().getApp().nextImage();

        gameView = new PlayingAreaView( this, bigLayout );
        WindowManager.LayoutParams gv = new WindowManager.LayoutParams();
        gv.height = WindowManager.LayoutParams.WRAP_CONTENT;
        gv.width = WindowManager.LayoutParams.MATCH_PARENT;
        gameView.setLayoutParams( gv );

        top.addView( gameView );

        if ( bigLayout ) {
            controlArea = new ControlAreaBig( this );
        } else {
            controlArea = new ControlArea( this );
        }

        WindowManager.LayoutParams cp = new WindowManager.LayoutParams();
        cp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        cp.width = WindowManager.LayoutParams.MATCH_PARENT;
        controlArea.setLayoutParams( cp );

        top.addView( controlArea );

        this.setContentView( top );

        // The ended game's sounds are released before the new game loads its own.
        if ( gameLoop != null ) gameLoop.getHud().release();
        SoundPlayer sp = new SoundPlayer( getApplicationContext() , soundEnabled, volume );

        // The handler must already exist here; onCreate creates messageHandler before the menu
        // activity can return a result that calls this method.
        sp.setHandler( messageHandler );
        messageHandler.setControlArea( controlArea );

        // Any difficulty other than 1 or 2 gets the 1.3 factor.
        if ( difficulty == 1){
          gameLoop = new Level( 0.7f, sp, gameView, scale );   // Factor per difficulty.
        } else {
          if ( difficulty == 2) {
            gameLoop = new Level( 1.0f, sp, gameView, scale );
          } else {
              gameLoop = new Level( 1.3f, sp, gameView, scale );
          }
        }

        // The new Level is handed to the app, the play view and the control area, so all three
        // drive the same game.
        AppHolder.getInstance().getApp().setLevel( gameLoop );
        gameView.setLevel( gameLoop );
        controlArea.setListener( gameLoop );
    }

    /**
     * Replaces all three tables with the default rows in memory; they reach storage on the next
     * onPause.
     */
    public void resetHighScores() {
        highScoresEasy = new TreeMap( new ReverseIntComparator() );
        addDefaultScore( highScoresEasy );

        highScoresNormal = new TreeMap( new ReverseIntComparator() );
       addDefaultScore( highScoresNormal );

        highScoresHard = new TreeMap( new ReverseIntComparator() );
       addDefaultScore( highScoresHard );
    }

	public void resumeGame() {
		if ( gameView != null ) gameView.resume();
	}

    /**
     * Request code 1 is the main menu opened by startMainMenu(this, 1), and on RESULT_OK it
     * expects data to carry its extras.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        if ( requestCode == 1 ) {
            if ( resultCode == RESULT_OK ) {
                soundEnabled = data.getBooleanExtra( "S_ENABLE", true );
                volume = data.getIntExtra( "S_LEVEL", 100 );
                // Selections 1–3 start a game, 4–6 show the easy, normal or hard table, and
                // anything else, including 0, ends the activity.
                int selection = data.getIntExtra( "LIB_MODE", 0 );

                if ( selection == 1 ) { //      1 Easy
                    difficulty = 1;
                    buildGameLayout();
                } else if ( selection == 2 ) { //      2 Normal
                    difficulty = 2;
                    buildGameLayout();
                } else if ( selection == 3 ) { //      3 Hard
                    difficulty = 3;
                    buildGameLayout();
                } else if ( selection == 4 ) { //   4
                    difficulty = 1;
                    // The dialog is removed first, because the activity caches a dialog per id and
                    // would otherwise show the table built for an earlier difficulty.
                    removeDialog(2);
                    showDialog(2); // Used to show game hi scores.
                } else if ( selection == 5 ) { //   5
                    difficulty = 2;
                    removeDialog(2);
                    showDialog(2); // Used to show game hi scores.
                } else if ( selection == 6 ) { //   6
                    difficulty = 3;
                    removeDialog(2);
                    showDialog(2); // Used to show game hi scores.
                } else if ( selection == 0 ) {
                    finish();
                } else {
                    finish(); // In case selection doesn't match anything thus far, get out of here.
                }

            } else if ( resultCode == RESULT_CANCELED ) {
                finish();
            } else if ( resultCode == 2 ){
                resetHighScores();
                AppHolder.getInstance().getApp().startMainMenu( this, 1 );
            }
        }
    }

	@Override
    public void onCreate( Bundle savedInstanceState ) {
		
        super.onCreate( savedInstanceState );
        paused = false;
        
        AppHolder.getInstance().getApp().initialize();
        AppHolder.getInstance().getApp().setActivity( this );

        // This must run before any content view is set, and that happens only later in
        // buildGameLayout.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        // ------------------------------------------------------------
        String toastString = getResources().getString( R.string.KatchLibToast );
        Toast.makeText( getApplicationContext(), toastString, Toast.LENGTH_LONG ).show();
        // ------------------------------------------------------------

        highScoresEasy = FileStore.getInstance().readMap( "highScoreEasy", getApplicationContext() ); 
        highScoresNormal = FileStore.getInstance().readMap( "highScoreNormal", getApplicationContext() ); 
        highScoresHard = FileStore.getInstance().readMap( "highScoreHard", getApplicationContext() ); 

        // Fall back to the default scores when nothing was stored. Each is a treemap of arraylists.
        if ( highScoresEasy == null ) {
           highScoresEasy = new TreeMap( new ReverseIntComparator() );
           addDefaultScore( highScoresEasy );
        }
        if ( highScoresNormal == null ) {
           highScoresNormal = new TreeMap( new ReverseIntComparator() );
           addDefaultScore( highScoresNormal );
        }
        if ( highScoresHard == null ) {
           highScoresHard = new TreeMap( new ReverseIntComparator() );
           addDefaultScore( highScoresHard );
        }

        if ( messageHandler == null ) {

           messageHandler = new GameMessageHandler( this );
        }

        // No play layout exists until the menu returns through onActivityResult.
        AppHolder.getInstance().getApp().startMainMenu( this, 1 );
    }

    /**
     * Dialog ids: 2 shows a score table, 3 is the pause dialog, 4 is game over, 5 is game over
     * with name entry, and 6 is help. Any other id returns null.
     */
    protected Dialog onCreateDialog( int id ) {
        Dialog dialog = null;
        if ( id == 2 ) {
            dialog = new Dialog( this );
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            dialog.setContentView( R.layout.high_score_dialog );
            dialog.setCanceledOnTouchOutside( false );
            dialog.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT, 
									      WindowManager.LayoutParams.MATCH_PARENT );

            TextView hsLabel = (TextView) dialog.findViewById( R.id.KatchLibHSstring );
            TreeMap hs = null;
            // Set the title text depending on which difficulty is set at this time.
            if ( difficulty == 2) {
              hs = this.highScoresNormal;
                hsLabel.setText( getResources().getString( R.string.KatchLibHighScoreN ) );
            } else {
                if ( difficulty == 1) {
                   hs = this.highScoresEasy;
                  hsLabel.setText( getResources().getString( R.string.KatchLibHighScoreE ) );
                } else {
                    hs = this.highScoresHard;
                   hsLabel.setText( getResources().getString( R.string.KatchLibHighScoreH ) );
                }
            }
            dialog.setOnKeyListener( new ExitDialogKeyListener(this, this ) );
            if ( hs != null ) {
                // Walks the scores in map order and gives each name its own row, so {500:[A,B],
                // 300:[C]} fills rows 1–3 as A 500, B 500, C 300. Only positions 1–9 have views,
                // and rows past the ninth are counted but not shown.
                Set set = hs.entrySet();
                Iterator iterator = set.iterator();
                int position = 1;
                while ( iterator.hasNext() ) {
                    Map.Entry m = (Map.Entry) iterator.next();

                    ArrayList<String> listString = ( ArrayList ) m.getValue();
                    int listID = ( (Integer) m.getKey() );

                    Iterator itr = listString.iterator();
                    while ( itr.hasNext()) {
                        String s = ( String ) itr.next();

                        boolean highlight = false;
                        if ( highlightNewScore ) {
                          // A row is highlighted when its score equals the last game's score and
                          // its name contains playerName, so equal names at that score all
                          // highlight.
                          if ( ( lastScore == listID ) && ( s.contains ( playerName ) )  ) {
                            highlight = true;
                          }
                        }

                        Integer score = ( (Integer) m.getKey() );
                        TextView entry = null;
                        if ( position == 1 ) {
                            entry = (TextView) dialog.findViewById( R.id.score1 );
                        } else if ( position == 2 ) {
                            entry = (TextView) dialog.findViewById( R.id.score2 );
                        } else if ( position == 3 ) {
                            entry = (TextView) dialog.findViewById( R.id.score3 );
                        } else if ( position == 4 ) {
                            entry = (TextView) dialog.findViewById( R.id.score4 );
                        } else if ( position == 5 ) {
                            entry = (TextView) dialog.findViewById( R.id.score5 );
                        } else if ( position == 6 ) {
                            entry = (TextView) dialog.findViewById( R.id.score6 );
                        } else if ( position == 7 ) {
                            entry = (TextView) dialog.findViewById( R.id.score7 );
                        } else if ( position == 8 ) {
                            entry = (TextView) dialog.findViewById( R.id.score8 );
                        } else if ( position == 9 ) {
                            entry = (TextView) dialog.findViewById( R.id.score9 );
                        }

                        if ( entry != null ) {
                            if ( highlight ) {
                                 entry.setBackgroundColor( Color.GRAY );
                            }

                               // Each row shows the name, two spaces, then the score padded by
                               // ZeroPadder to width 6.
                               entry.setText( s + "  " + ZeroPadder.pad( score, 6 ) );
                        }
                       position++;
                    }
                }
            }
            highlightNewScore = false;  // Once displays once, set to false so doesn't get highlighted again inadvertently.
        } else if ( id == 4 ) {

            dialog = new Dialog( this );
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            dialog.setContentView( R.layout.game_over );
            dialog.setCanceledOnTouchOutside( false );
                    // The game-over text is built when the dialog is created, which is why
                    // onGameOver removes the dialog before showing it.
                    TextView gr = (TextView) dialog.findViewById( R.id.KatchLibGameScore );
                    String score = ZeroPadder.pad( lastScore, 6 );
                        String overScore = getResources().getString( R.string.KatchLibGameScore ) + " ";
					gr.setText( overScore + score );
                    
                    Button ok = (Button) dialog.findViewById( R.id.KatchLibGameOverOk );
                    ok.setOnClickListener( new DismissExitClickListener( this, dialog, this ) );

                    dialog.setOnKeyListener( new DismissExitKeyListener(this, this) );
        } else if ( id == 5 ) {

            dialog = new Dialog( this );
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            dialog.setContentView( R.layout.game_over_hs );
            dialog.setCanceledOnTouchOutside( false );
                    TextView gr = (TextView) dialog.findViewById( R.id.KatchLibGameHighScore );
                    String score = ZeroPadder.pad( lastScore, 6 );

					gr.setText( getResources().getString( R.string.KatchLibGameScore ) + " " + score );

                    // Both the key listener and the OK button get this EditText so they can read
                    // the typed name.
                    final EditText name = (EditText) dialog.findViewById( R.id.KatchLibHSName );
					name.setFocusableInTouchMode( true );
                    name.setOnKeyListener( new TextSubmitKeyListener(this, name, dialog, this) );

                    Button ok = (Button) dialog.findViewById( R.id.KatchLibGameOverHSOk );
                    ok.setOnClickListener( new TextSubmitClickListener( this, name, dialog, this ) );

		            dialog.setOnKeyListener( new TextEntryKeyListener( this, name, this) );
        }
        else if ( id == 3 ) {

            dialog = new Dialog( this );
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );

            dialog.setContentView( R.layout.pause_dialog );

            dialog.setCanceledOnTouchOutside( false );

            // The pause dialog opened by the back key offers resume and quit, and KeyBlockListener
            // handles its keys.
            ResumeClickListener r = new ResumeClickListener( this, dialog, this );

            Button res = (Button) dialog.findViewById( R.id.KatchLibResume );

            res.setOnClickListener( r );

            Button exit = (Button) dialog.findViewById( R.id.KatchLibQuit );
            exit.setOnClickListener( new ExitClickListener( this, dialog, this ) );

            dialog.setOnKeyListener( new KeyBlockListener( this ) );
        }
	    else if ( id == 6 ) {
            dialog = new Dialog( this );
            dialog.setOnKeyListener( new BackKeyListener(this, this) );
            dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
            dialog.setContentView( R.layout.help_dialog );
            dialog.setCanceledOnTouchOutside( false );
	    }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate( R.menu.options_menu, menu );
        return true;
    }

    /**
     * Releases the app, stops the play view and frees the Level's sounds, each guarded where it
     * may not exist yet.
     */
    protected void onDestroy() {
        AppHolder.getInstance().getApp().release();
        if ( gameView != null ) gameView.stopGame();
        if ( gameLoop != null ) gameLoop.getHud().release();

        super.onDestroy();
    }
 
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Back sets paused so that onResume does not restart play behind the pause dialog; other
      // keys return false and are left unhandled.
      if ( ( event.getAction() == KeyEvent.ACTION_DOWN ) && ( keyCode == KeyEvent.KEYCODE_BACK ) ) {
         paused = true;
         pauseGameView();
         showDialog( 3 );
         return true;
      } else {
         return false;
      }
   }

    public boolean onOptionsItemSelected(MenuItem item) {
       boolean handled = true;

       // New game stops the current play and returns to the menu, which rebuilds the layout on its
       // result.
       if (item.getItemId() == R.id.KatchLibNewGame) {
           if ( gameView != null ) gameView.stopGame();
    	   AppHolder.getInstance().getApp().startMainMenu( this, 1 );
       } else if ( item.getItemId() == R.id.KatchLibHelp ) {
           pauseGameView();
           showDialog( 6 );
       } else {
	   // else, we forget it and let the superclass handle this item
        handled = super.onOptionsItemSelected( item );
       }
       return handled;
   }

    /**
     * Every pause saves all three tables, so both new scores and resets persist.
     */
    protected void onPause() {
        super.onPause();
        pauseGameView();
		FileStore.getInstance().writeMap( "highScoreNormal", highScoresNormal, getApplicationContext() );
		FileStore.getInstance().writeMap( "highScoreEasy", highScoresEasy, getApplicationContext() );
		FileStore.getInstance().writeMap( "highScoreHard", highScoresHard, getApplicationContext() );

    }

    @Override
    protected void onResume() {

        super.onResume();

          // Play resumes only when the pause did not come from the back key.
          if ( paused == false) {
           resumeGame();
         }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Seeds a table with the nine default rows from string resources.
     */
    private void addDefaultScore(TreeMap hs) {

        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore1 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore2 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore3 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore4 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore5 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore6 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore7 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore8 ) );
        addDefaultScore( hs, getResources().getString( R.string.KatchLibScore9 ) );
    }

    // The entry holds a three letter name, then the score starting at its first digit after index 4.
    private void addDefaultScore(TreeMap tm, String scoreStr) {

        String theName = scoreStr.substring( 0,3 );
        scoreStr = scoreStr.substring ( 4 );

        boolean done = false;

        int result = -1;

        int length = scoreStr.length();

        for ( int i = 0; i < length; i++) {

            char val = scoreStr.charAt(i);

            if ( (!done) && (Character.isDigit( val ) ) ) {

                done = true;
                result = i;

                break;
            }
        }

        if ( result >= 0 ) {
           scoreStr = scoreStr.substring( result );
           Integer score = Integer.valueOf( scoreStr );

           // Equal scores share one list, and names are appended in arrival order.
           ArrayList<String> nameList = ( ArrayList<String> ) tm.get( score );
            if ( nameList == null ) {
               nameList = new ArrayList();
            }
            
            nameList.add( theName );

             tm.put( score, nameList );
        }
    }

    /**
     * Stores pName under lastScore in the current difficulty's table, then removes one lowest row
     * so the row count stays the same.
     */
    protected void saveHighScore( String pName ) {
    	
        highlightNewScore = true;
        //pName is the name of the player for the hi score.
        playerName = pName;
        TreeMap hs = null;
        if ( difficulty == 2) {
            hs = this.highScoresNormal;
        } else {
            if ( difficulty == 1) {
                hs = this.highScoresEasy;
            } else {
                hs = this.highScoresHard;
            }
        }

        // An empty name becomes the default name, and playerName with it, so highlighting matches
        // that name and not every name with this score.
        if ( pName.length() == 0 ) {
            pName = getResources().getString( R.string.KatchLibDefaultName );
            playerName = pName;
        }
        
        // lastScore is boxed to an Integer key here.
        ArrayList<String> nameList = ( ArrayList<String> ) hs.get( lastScore );

        if ( nameList == null ) {

            nameList = new ArrayList<String>();

        }
        
        
        nameList.add( pName );
        hs.put( lastScore, nameList );
        
        
        // Drop the lowest entry so the list keeps its size.
        Integer lowOne =  ( Integer ) hs.lastKey();

        ArrayList<String> lowList = ( ArrayList<String> ) hs.get( lowOne );

        if ( lowList.size() > 1) {
            lowList.remove(0);
        } else {
            hs.remove(lowOne);
        }

        // Showing the refreshed table also shows the highlight set above.
        removeDialog( 2 );
        showDialog( 2 ); // To refresh the display now that the scores have been modified.

    }

	public void pauseGameView() {

        if ( gameView != null ) gameView.pause();
	}

    /**
     * Static form of the new-game action, for callers that hold only the activity.
     */
    static void startNewGame( KatchActivity activity ) {
        if ( activity.gameView != null ) activity.gameView.stopGame();
        AppHolder.getInstance().getApp().startMainMenu( activity, 1 );
    }

    /**
     * Stops play and picks the dialog by comparing with the current table's lowest score. A score
     * equal to that lowest still qualifies, so with a lowest of 100 a score of 100 opens the
     * name-entry dialog 5.
     */
    void onGameOver( int score ) {

        lastScore = score;

        gameView.stopGame();
        // need to manage hs based on difficulty.
        TreeMap hsTemp = null;

        if ( difficulty == 2) {
            hsTemp = this.highScoresNormal;
        } else {
            if ( difficulty == 1) {
                hsTemp = this.highScoresEasy;
            } else {
                hsTemp = this.highScoresHard;
            }
        }
        
        Integer lowOne =  ( Integer ) hsTemp.lastKey();
        if ( lastScore >= lowOne ) {
            removeDialog( 5 );
            showDialog( 5 );
        } else {
            removeDialog( 4 );
            showDialog( 4 );
        }
    }

}
