/*
 * Runs one scrolling top-down driving level on a 50 by 50 tile grid. The constructor scales every
 * image to the screen size and calls reset, which loads the first level and sets the car, HUD and
 * scroll state. paint draws nothing: it ticks the countdown, animates the car, moves the car or
 * scrolls the map along the active direction flag, and loads the next level once all four
 * checkpoints are taken. DrawMap renders the visible window of tiles, tests the car against them,
 * marks checkpoints and draws the overlays and HUD digits. Key and touch handlers set the
 * direction flags, menu selection and sound state, much of it in static fields of GameCanvas.
 */
package GameObjects;

import MovingBall.ApplicationMidlet;
import MovingBall.FullScreenAd;
import MovingBall.GameCanvas;
import MovingBall.LoadingCanvas;
import MovingBall.MenuCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The Canvas paint override here only advances state, and DrawMap does all drawing with a Graphics
 * it is given, so whoever calls the two sets their order.
 */
public class DrawMaps  extends Canvas{
    
    /**
     * Counts paint calls between Timer decrements; it wraps at 25, so one Timer unit lasts 25 game
     * ticks.
     */
    private int frameCounter = 0;
    /**
     * Counts paint calls while the checkpoint notice is up; the notice clears at 50.
     */
    private int pauseCounter = 0;
    /**
     * Counts paint calls while the level-change image is shown; it clears at 50.
     */
    private int levelChangeCounter=0;
    /**
     * Counts paint calls after game over or mission end; at 150 play returns to RScreen.
     */
    private int gameOverCounter=0;
    private int spareCounter=0;
    	
    
    /**
     * tileX and tileY are the pixel cursor for the tile being drawn. tileW and tileH are scratch
     * sizes reused for each image in the constructor and reassigned by reset.
     */
    private int tileX ,tileY, alignX = 3,alignY = 3, tileW,tileH;
    
   private Image scoreImage,numbersImage,grassImage,roadVerticalImage,roadHorizontalImage,roadEdge1Image,roadEdge2Image,roadEdge3Image,roadEdge4Image;
	
  
   public Sprite scoreFont_Sprite,grass_Sprite;
   public Sprite Road_Vertical_Sprite,RoadHorizontal_Sprite,RoadEdge1_Sprite,RoadEdge2_Sprite,RoadEdge3_Sprite,RoadEdge4_Sprite;
  
    private int screenH,screenW,levelNumber;
    /**
     * Copy of the current level's tile codes, indexed [row][column]: 1 is grass, 2 to 7 are road
     * pieces and 8 to 11 are checkpoints.
     */
    private int [][]map; 


    private GameCanvas gameCanvas;
    

    /**
     * Timer counts down from 300 and is shown as three digits. stage starts at 1, goes up per
     * finished level and ends the game at 5.
     */
    public int x,stage,scoreDigit2,scoreDigit3,spareE,timerDigit2,timerDigit3,Timer;
   public int scoreX,scoreY,timerX,timerY;
   private int timerDigit1;
        
   /**
    * Window of map columns (startX to EndX) and rows (StartY to EndY) that DrawMap visits;
    * movement keeps startX within 0..43 and StartY within 0..42.
    */
   public int startX,EndX,StartY,EndY;
    
   public int up,down,left,right;
   

    /**
     * Every setter in this class sets one flag and clears the other three, so at most one movement
     * branch runs per paint.
     */
    public boolean upbool,downbool,leftbool,rightbool;

   
 
   /**
    * Pixel position of the top-left drawn tile. Scrolling keeps it between minus two tile sizes
    * and zero, so a partly hidden tile row and column always border the screen.
    */
   public  int PointX,PointY;

    /**
     * Subtracted from the final score computed in paint.
     */
    public int  Negative;
    public int[] FrameSequence=new int []{0,1,2,3};
    /**
     * Frame index into the eight-frame car sheet; paint cycles it through 0 to 3.
     */
    public int carFrame;
    public int carCollision;
   
    private Image carImage,checkpointImage,notifyImage,wrongImage,missionImage;
    private Sprite carSprite,checkpointSprite,wrongSprite;
    private int carX,carY;
   
    private boolean missionShown=false;
    private boolean levelChanging=false;

    private boolean carAlive=false;
    private boolean notifyShown=false;
   
    /**
     * Flags for map codes 8, 9, 10 and 11 in that order; DrawMap sets them, and paint clears all
     * four after a level change.
     */
    private boolean checkpoint1=false;
    private boolean checkpoint2=false;
    private boolean checkpoint3=false;
    private boolean checkpoint4=false;
    
    /**
     * reset overwrites this with 4; each unit adds 100 to the final score.
     */
    private int bonus=10;
    
   
    /**
     * Loads and scales every image before reset runs, because reset reads the sizes of the score,
     * numbers and road images.
     */
    public DrawMaps(GameCanvas gameCanvas) {
       
    	   
    	this.gameCanvas=gameCanvas;
        screenW = gameCanvas.getWidth();
        screenH = gameCanvas.getHeight();
   
        try {
      
           // The score bar spans the full width and one sixteenth of the height; reset centres the
           // HUD digits vertically inside it.
           scoreImage = LoadingCanvas.scaleImage( Image.createImage("/res/item/score.png"),screenW, (int) (screenH*0.0625) );
           missionImage= LoadingCanvas.scaleImage( Image.createImage("/res/item/Mission.png"),screenW, (int) (screenH*0.5) );
           	//=============================================numbers
           tileW = (int) ((screenW * 0.04166666666666666));
           tileH = (int) ((screenH * 0.03125));

   			// Rounds the digit size down to a multiple of 3, e.g. a height of 320 gives 10,
   			// trimmed to 9.
   			if (tileW % alignX != 0) {
   				tileW -= tileW % alignX;
   			}
   			if (tileH % alignY != 0) {
   				tileH -= tileH % alignY;
   			}
           // strip of 11 digit frames
           tileW=tileW*11;
            // The digit strip holds 11 frames side by side, so it is scaled to 11 digit widths.
            numbersImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/numbers.png"),tileW,tileH );

    	}
           catch(Exception e ){
        	   System.out.println("Hello Error = "+e);
           }
            
            
            // Dividing the strip width by 11 gives one digit per frame, frames 0 to 10.
            scoreFont_Sprite=new Sprite (numbersImage,tileW/11,tileH);
	   		
           
          //============================================Wrong Sprite
         tileW = (int) ((screenW * 0.25));
         tileH = (int) ((screenH * 0.1875));

		// Rounds down to multiples of 4, e.g. 240 by 320 gives 60 by 60, which is already aligned.
		if (tileW % 4 != 0) {
			tileW -= tileW % 4;
		}
		if (tileH % 4 != 0) {
			tileH -= tileH % 4;
		}
		//====================Wrong==================================
			try {
				// Two tiles wide and eight tall, which the sprite below cuts into four frames of
				// two by two tiles.
				wrongImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/wrong.png"),2*tileW,8*tileH);
			} catch (IOException e1) {
				 e1.printStackTrace();
			}
			
         //======================================================Car Sprite
		
         	// car sheet: 4 columns, 2 rows
         	tileW = tileW << 2;
         	// The car sheet is 4 columns by 2 rows of these tiles, e.g. 240 by 120 for a 60 by 60
         	// tile.
         	tileH = tileH << 1;
         	
         	try {
 				carImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/car.png"),tileW,tileH);
 			} catch (IOException e) {
 			
 				e.printStackTrace();
 			}
			
         	
         	// Each car frame is one rounded tile, giving 8 frames indexed by carFrame.
         	carSprite=new Sprite(carImage,tileW/4,tileH/2);
         	
         	 //====================Wrong sprite==================================
         	
			wrongSprite=new Sprite(wrongImage,wrongImage.getWidth(),wrongImage.getHeight()/4);
			// Loops the four frames of the wrong sprite.
			wrongSprite.setFrameSequence(FrameSequence);
			
			//=====================================================Level tiles
			try {
	           			    
			    // Every map tile shares one size, e.g. a 240 by 320 screen gives 50 by 50; DrawMap
			    // steps the grid by the RoadEdge1 size, so all tile images must match it.
			    grassImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/grass.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			    roadEdge1Image =LoadingCanvas.scaleImage( Image.createImage("/res/item/RoadEdge1.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			   
			    roadEdge2Image =LoadingCanvas.scaleImage( Image.createImage("/res/item/RoadEdge2.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			    roadEdge3Image =LoadingCanvas.scaleImage( Image.createImage("/res/item/RoadEdge3.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			    roadEdge4Image =LoadingCanvas.scaleImage( Image.createImage("/res/item/RoadEdge4.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			    
			    roadHorizontalImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/RoadHorizontaly.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			    roadVerticalImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/RoadVerticaly.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			  
			    checkpointImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/checkpoint.png"), (int) (screenW * 0.20833333333333337), (int) (screenH * 0.15625));
			    notifyImage =LoadingCanvas.scaleImage( Image.createImage("/res/item/notify.png"), (int) (2*screenW * 0.20833333333333337), (int) (2*screenH * 0.15625));
			 
			
	       }catch (IOException e)
			   {
			
	            System.out.println("Hello errorrrrrrrrrrrrrrrrrrrrrrrrrrrrrrrr"+e); 
			
	           }
			
			// Each tile sprite holds one whole-image frame, so setFrame(0) is the only frame.
			grass_Sprite=new Sprite(grassImage,grassImage.getWidth(),grassImage.getHeight());
	    
			
			RoadEdge1_Sprite=new Sprite(roadEdge1Image,roadEdge1Image.getWidth(),roadEdge1Image.getHeight());
			RoadEdge2_Sprite=new Sprite(roadEdge2Image,roadEdge2Image.getWidth(),roadEdge2Image.getHeight());
			RoadEdge3_Sprite=new Sprite(roadEdge3Image,roadEdge3Image.getWidth(),roadEdge3Image.getHeight());
			RoadEdge4_Sprite=new Sprite(roadEdge4Image,roadEdge4Image.getWidth(),roadEdge4Image.getHeight());
			
			RoadHorizontal_Sprite=new Sprite(roadHorizontalImage,roadHorizontalImage.getWidth(),roadHorizontalImage.getHeight());
			Road_Vertical_Sprite=new Sprite(roadVerticalImage,roadVerticalImage.getWidth(),roadVerticalImage.getHeight());
			
			checkpointSprite=new Sprite(checkpointImage,checkpointImage.getWidth(),checkpointImage.getHeight());
			
		    	// Must be at least as large as every level's tiles array, since loadMap copies a
		    	// fixed 50 by 50.
		    	map=new int [50][50];	
          
		      // Starts the first level as soon as the object is built.
		      reset();
		      
    }

 
    
  
    /**
     * Restores the starting state of the first level: map, digits, scroll window, car position,
     * checkpoints and overlays.
     */
    public void reset() {
    	
    	// Copies the first level into map, so later level loads do not touch Level1.tiles.
    	loadMap(Level1.tiles);
    	
		x = 0;
		tileW=0;
		stage = 1;
		scoreDigit2=10;
		carFrame=4;
		
		startX=2;
		// Screen width in whole tiles plus five, e.g. 240/50 = 4 gives 9; DrawMap then recomputes
		// it from startX.
		EndX=screenW/roadEdge1Image.getWidth()+5;
		StartY=0;
		EndY=screenH/roadEdge1Image.getHeight()+5;
		timerDigit2=0;
    	timerDigit3=0;timerDigit1=3;
    	scoreDigit3=5;Negative=0;carFrame=4;
		Timer=300;    
    	
    	scoreX=(int) (screenW * 0.29);
    	timerX=(int) (screenW * 0.875);
    	// Centres the digit row in the score bar, e.g. a 20 pixel bar and 9 pixel digits give y =
    	// 10 - 4 = 6.
    	scoreY=timerY=((scoreImage.getHeight()/2)-(scoreFont_Sprite.getHeight()/2));
    	
    	
    	tileW=0;
    	tileH=scoreImage.getHeight();
    	up=0;down=0;left=0;right=0;
    	leftbool=false;rightbool=true;upbool=false;downbool=false;
    	
        // Drawing starts one tile above and left of the screen, so the first scroll steps reveal
        // tiles that are already laid out.
        PointX=-roadEdge1Image.getWidth();
        PointY=-roadEdge1Image.getHeight();
        
    	// Starts the car near the horizontal centre, two tile heights down, which are the same
    	// lines the movement code holds it at while the map scrolls.
    	carX=(int) ((screenW * 0.46));
    	carY= (int) (2*(screenH * 0.15625));
    	
    	
    	carAlive=false;
    	bonus=4;
    	
    	notifyShown=false;
    	checkpoint1=false;checkpoint2=false;checkpoint3=false;
    	checkpoint4=false;
    	
    	levelChanging=false;
    	levelNumber=1;
    	missionShown=false;
	 	  
    }

	
    /**
     * Copies element by element, so ar needs at least 50 rows of 50 ints, or the copy throws.
     */
    private void loadMap(int[][]ar) {
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < 50; j++) {
                map[i][j] =ar[i][j];
            
            }
        }
    }


    
    /**
     * Applies SoundState only when ApplicationMidlet.Sound is "true": it starts music when on, or
     * stops both tracks when off.
     */
    public void SoundPlaying(){
    	if (ApplicationMidlet.Sound.equals("true")){
	      if(gameCanvas.SoundState){
	      
	    	 gameCanvas.sounds.playMusic();
    	  }else if(gameCanvas.SoundState == false){
    		 gameCanvas.sounds.stopMusic();
    		 gameCanvas.sounds.stopMusicplayMusicFire();
    	  }
    	}
    }
    
    
  /**
   * Moves the menu selection back one and hides the adds flag, stopping music while the move is
   * made.
   */
  private void prevMenuItem(){
  	
	 
		gameCanvas.selectedMenu--;
		GameCanvas.adds=false;
		if(ApplicationMidlet.Sound.equals("true") ){
			if(gameCanvas.SoundState){
		    	 
				gameCanvas.sounds.stopMusic();
					gameCanvas.sounds.stopMusicplayMusicFire();
				 
			}
		}
		// Landing exactly on the minimum sets adds again and restarts music if no countdown or
		// ready state is active.
		if(gameCanvas.selectedMenu == gameCanvas.selectedMenuMinValue){
			GameCanvas.adds=true;
			if (ApplicationMidlet.Sound.equals("true")&&GameCanvas.adds&&!GameCanvas.ready&&!GameCanvas.Counter_Boolean){
		 	      if(gameCanvas.SoundState){
		 		    	 
		 		     gameCanvas.sounds.playMusic();
		 	    	  }
		     	}
			
		   }
			
		// The wrap runs after the adds check, so stepping below the minimum lands on the maximum
		// with adds still false.
		if(gameCanvas.selectedMenu < gameCanvas.selectedMenuMinValue){ 
			gameCanvas.selectedMenu = gameCanvas.selectedMenuMaxValue; 

	    }	
  }			
		
  /**
   * Moves the menu selection forward one, clearing adds and stopping music like prevMenuItem.
   */
  private void nextMenuItem(){

		gameCanvas.selectedMenu++;
		GameCanvas.adds=false;
		if(ApplicationMidlet.Sound.equals("true") ){
			if(gameCanvas.SoundState){
		    	 
				gameCanvas.sounds.stopMusic();
					gameCanvas.sounds.stopMusicplayMusicFire();
				 
			}
		}
		// Any value past the minimum plus one sets adds, e.g. with a minimum of 1, values 3 and up
		// set it.
		if(gameCanvas.selectedMenu > gameCanvas.selectedMenuMinValue+1){
			GameCanvas.adds=true;
			
			if (ApplicationMidlet.Sound.equals("true")&&GameCanvas.adds&&!GameCanvas.ready&&!GameCanvas.Counter_Boolean){
		 	      if(gameCanvas.SoundState){
		 		    	 
		 		     gameCanvas.sounds.playMusic();
		 	    	  }
		     	}
			
		   }
		 // Wrapping comes after the adds check, so stepping past the maximum returns to the
		 // minimum with adds already true.
		 if(gameCanvas.selectedMenu > gameCanvas.selectedMenuMaxValue){ 
		 	gameCanvas.selectedMenu = gameCanvas.selectedMenuMinValue; 

		}	
   }		
  
  
   /**
    * Handles keys only while GameCanvas.Screen_Size is true; each key code pair maps to one
    * action.
    */
   public void keyPressMenu(int keyCode){
	  if(GameCanvas.Screen_Size){ 
   
		switch(keyCode){
		
		case -7:
			gameCanvas.ShowMenu();
				break;
		
				case -3:
				case -1:
					prevMenuItem();
					break;
					
				case -4:
				case -2:
					nextMenuItem();
					break;
					
				// Each direction key sets its own flag and clears the other three; the move itself
				// happens on the next paint.
				case KEY_NUM6:
				case 104:
					  rightbool=true;
					  downbool=false;upbool=false;leftbool=false;   
					  
					break;
					
				case KEY_NUM4:
				case 102:
						leftbool=true;
						downbool=false;rightbool=false;upbool=false;   
					
					break;
					
				case KEY_NUM8:
				case 98:
					          downbool=true;
					          upbool=false;rightbool=false;leftbool=false;   
					         
				break;
					
			case KEY_NUM2:
			case 116:
				upbool=true;
				downbool=false;rightbool=false;leftbool=false;   
				
				break;
			
			// Toggles sound only during active play, not during the mission screen, game over,
			// ready state or countdown.
			case -6:
				if(!missionShown && !gameCanvas.gameOver && GameCanvas.adds &&!GameCanvas.ready&&!GameCanvas.Counter_Boolean){
					if(gameCanvas.SoundState){
						gameCanvas.SoundState = false;
					}else if(gameCanvas.SoundState==false){
						gameCanvas.SoundState = true;
					}
					SoundPlaying();
				 }
				 break;
				
			default:
				break;
		}
	}
}


/**
 * Renders one frame: timer digits, game-over check, the visible tile window with collision and
 * checkpoint tests, the car, overlays and the HUD.
 */
public void DrawMap(Graphics g){
   
		//Timer//=========================
		 
		timerDigit1=Timer/100;
		  
  	   // Each branch removes the hundreds before splitting tens and units; e.g. Timer 257 gives
  	   // digits 2, 5 and 7.
  	   if(Timer>=300)
  		   {
  		   
  		   timerDigit2=((Timer-300)/10);
  		   timerDigit3=(Timer-300)%10;
  		  
  		   
  		   }else if(Timer>=200)
  		   	{
  		   
  		   	timerDigit2=((Timer-200)/10);
  		   	timerDigit3=(Timer-200)%10;
  		  
  		   	}else if(Timer>=100)
   		   {
   		   
  		   	timerDigit2=((Timer-100)/10);
  		   	timerDigit3=(Timer-100)%10;
  		  
  		   	}
  		   
  		   else{
  		   timerDigit2=Timer/10;
  		   timerDigit3=(Timer%10);
  		   }
  		   
  		   //GameOver
  		  if(Timer<=0 || stage>=5 && !gameCanvas.gameOver){
  			  gameCanvas.gameOver=true;
  			gameCanvas.score=stage*2000;
  			 if(ApplicationMidlet.Sound.equals("true")){
			      if(gameCanvas.SoundState){
			   
			    	 gameCanvas.sounds.stopMusic();
			    	 gameCanvas.sounds.stopMusicplayMusicFire();
			    	  
		    	  }
  		 }
		}
    //Timer ends//=======================
		 
    
  		//Movement
  		tileX=PointX;
  		// Resets the drawing cursor to the scroll offset so the first tile lands partly off
  		// screen.
  		tileY=PointY;
  		
  	
  		
 // The window covers the screen in tiles plus three beyond the start column or row, so partly
 // visible tiles at both ends are included.
 if(EndX<49){
  		EndX=screenW/roadEdge1Image.getWidth()+startX+3;}
 if(EndY<49){
  		EndY=screenH/roadEdge1Image.getHeight()+StartY+3;  }
  		
       	// Setting the frame and position before the loop is what the collision tests inside it
       	// use; the tiles then cover this first paint.
       	carSprite.setFrame(carFrame);
       	carSprite.setPosition(carX, carY);
       	carSprite.paint(g);
       	
       	for (int i=StartY; i<EndY; i++){
            for( int k=startX; k<EndX; k++) {
            	
            	// Grass only logs a collision and changes no state.
            	if(map[i][k]==1){
            		grass_Sprite.setFrame(0);
            		grass_Sprite.setPosition(tileX, tileY);
            		grass_Sprite.paint(g);
            		
            		if(carSprite.collidesWith(grass_Sprite, true)){
            			System.out.println("Collision");
            		}
            		
            	}
            	// Touching any road piece clears carAlive.
            	if(map[i][k]==2){
            	
            		 if(carSprite.collidesWith(RoadHorizontal_Sprite,true)){
            			 System.out.println("Not Collision");
                     	carAlive=false;
                     }
                	RoadHorizontal_Sprite.setFrame(0);
            		RoadHorizontal_Sprite.setPosition(tileX, tileY);
            		RoadHorizontal_Sprite.paint(g);
            	}
            	if(map[i][k]==3){
            		
                    if(carSprite.collidesWith(RoadEdge1_Sprite,true)){
                    	System.out.println("Not Collision");
                   	carAlive=false;
                   }
               RoadEdge1_Sprite.setFrame(0);
            	RoadEdge1_Sprite.setPosition(tileX, tileY);
            	RoadEdge1_Sprite.paint(g);
            	
            	}
            	if(map[i][k]==4){
         		   
                    if(carSprite.collidesWith(RoadEdge2_Sprite,false)){
                    	System.out.println("Not Collision");
                   	carAlive=false;
                   }
               RoadEdge2_Sprite.setFrame(0);
            	RoadEdge2_Sprite.setPosition(tileX, tileY);
            	RoadEdge2_Sprite.paint(g);
            	}
            	if(map[i][k]==5){
            		 
                    if(carSprite.collidesWith(RoadEdge3_Sprite,true)){
                    	System.out.println("Not Collision");
                   	carAlive=false;
                   }
               RoadEdge3_Sprite.setFrame(0);
            	RoadEdge3_Sprite.setPosition(tileX, tileY);
            	RoadEdge3_Sprite.paint(g);
            	}
            	if(map[i][k]==6){
            		 
                    if(carSprite.collidesWith(RoadEdge4_Sprite,true)){
                    	System.out.println("Not Collision");
                   	carAlive=false;
                   }
               RoadEdge4_Sprite.setFrame(0);
            	RoadEdge4_Sprite.setPosition(tileX, tileY);
            	RoadEdge4_Sprite.paint(g);
            	}
              
            	if(map[i][k]==7){
       			 
                    if(carSprite.collidesWith(Road_Vertical_Sprite,true)){
                    	System.out.println("Not Collision");
                   	carAlive=false;
                   }
               Road_Vertical_Sprite.setFrame(0);
            	Road_Vertical_Sprite.setPosition(tileX, tileY);
            	Road_Vertical_Sprite.paint(g);
            	}
            	
            	
            	// checkpoint tiles, drawn over grass
            	if(map[i][k]==8||map[i][k]==9||map[i][k]==10||map[i][k]==11){
                	
                	 // Checkpoint tiles paint grass first, then the checkpoint image on top at the
                	 // same spot.
                	 if(carSprite.collidesWith(grass_Sprite,false)){
                 		System.out.println("Not Collision");
                        	carAlive=false;
                        }
                     
                   grass_Sprite.setFrame(0);
                   grass_Sprite.setPosition(tileX, tileY);
                   grass_Sprite.paint(g);
                   
                   checkpointSprite.setFrame(0);
                   checkpointSprite.setPosition(tileX, tileY);
               	   checkpointSprite.paint(g);
               	
               	// checkpoints must be reached in order 9, 10, 11, 8
               	if(checkpointSprite.collidesWith(carSprite,true)){
               		// Code 8 maps to checkpoint1, 9 to checkpoint2, 10 to checkpoint3 and 11 to
               		// checkpoint4. Each hit sets notifyShown, which pauses movement in paint for
               		// 50 ticks.
               		if(map[i][k]==8&&!checkpoint1&&checkpoint2&&checkpoint3&&checkpoint4){
               			checkpoint1=true;
               			notifyShown=true;
               			
               		}
               		if(map[i][k]==9&&!checkpoint2&&!checkpoint3&&!checkpoint4&&!checkpoint1 ){
               			checkpoint2=true;
               			notifyShown=true;
               			
               		}
               		if(map[i][k]==10&&!checkpoint3&&checkpoint2&&!checkpoint4){
               			checkpoint3=true;
               			notifyShown=true;
               			
               		}
               		if(map[i][k]==11&&!checkpoint4&&checkpoint3&&checkpoint2&&!checkpoint1){
               			checkpoint4=true;
               			notifyShown=true;
               			
               		}
                	  
               	}
            	}
               // Steps one tile width right; after each row the cursor returns to PointX and moves
               // one tile height down.
               tileX=tileX+RoadEdge1_Sprite.getWidth();
            }//for loop inner ends
            tileX=PointX;
			tileY = tileY+RoadEdge1_Sprite.getHeight();
        }//for loop ends
 
       	
       	// Painted again after the tiles so the car sits on top of the map.
       	carSprite.setFrame(carFrame);
       	carSprite.setPosition(carX, carY);
       	carSprite.paint(g);
      // The checkpoint notice is hidden while the mission image is up; the level-change image can
      // be drawn over either.
      if(missionShown){
       	    g.drawImage(missionImage,screenW/2,screenH/2,Graphics.HCENTER|Graphics.VCENTER);
      }
      
      if(notifyShown&&!missionShown){
      	    g.drawImage(notifyImage,screenW/2,screenH/2,Graphics.HCENTER|Graphics.VCENTER);
      }
      if(levelChanging){
    	    g.drawImage(gameCanvas.LevelChange,screenW/2,screenH/2,Graphics.HCENTER|Graphics.VCENTER);
    }
      
    
		
 // The score bar is drawn last so it stays above the map and car.
 g.drawImage(scoreImage, 0,0,Graphics.TOP|Graphics.LEFT);
     
 
 // stage and score digits
    	       
 	try{
 		// Shows the stage number as the first score digit, followed by scoreDigit2 and scoreDigit3
 		// from reset; frames outside 0..10 throw and are only logged.
 		scoreFont_Sprite.setFrame(stage);
   		scoreFont_Sprite.setPosition(scoreX,scoreY);
   		scoreFont_Sprite.paint(g);
   		
   		
   		scoreFont_Sprite.setFrame(scoreDigit2);
 		scoreFont_Sprite.setPosition(scoreX+scoreFont_Sprite.getWidth(),scoreY);
 		scoreFont_Sprite.paint(g);
 		
 		
 		scoreFont_Sprite.setFrame(scoreDigit3);
 		scoreFont_Sprite.setPosition(scoreX+scoreFont_Sprite.getWidth()*2,scoreY);
        scoreFont_Sprite.paint(g);
        
	   
    	}catch(Exception e){
    		 System.out.println("Exception = "+e);
    	
      } 	
			
    

 	//Timer dislpaying     
    try{	
  	    // Timer digits use the same strip and step one digit width apart from timerX.
  	    scoreFont_Sprite.setFrame(timerDigit1);
	     scoreFont_Sprite.setPosition(timerX,timerY);
	     scoreFont_Sprite.paint(g);
	     
	     
	     scoreFont_Sprite.setFrame(timerDigit2);
	 	 scoreFont_Sprite.setPosition(timerX+scoreFont_Sprite.getWidth(),timerY);
	 	 scoreFont_Sprite.paint(g);
	 		
	 		
	 	scoreFont_Sprite.setFrame(timerDigit3);
	 	 scoreFont_Sprite.setPosition(timerX+scoreFont_Sprite.getWidth()*2,timerY);
	     scoreFont_Sprite.paint(g);
	     
  
        }catch(Exception e){
  		System.out.println("Exception = "+e);
  	}	
                  
    }	

	/**
	 * Turns a drag of at least 50 pixels from the press point into a direction, only during active
	 * play with no checkpoint notice showing.
	 */
	public void pointerDragged(int x, int y) {
		if(GameCanvas.beginGame  && GameCanvas.adds && !GameCanvas.ready&&!gameCanvas.gameOver&&!notifyShown){
		      // SwipeX and SwipeY are set on press, so offsets are measured from there; e.g. press
		      // at 200 and drag to 140 gives 60, so left. Horizontal tests run first and win on a
		      // diagonal drag.
		      if(GameCanvas.SwipeX-x>=50){
				  leftbool=true;
		          upbool=false;rightbool=false;  downbool=false;
			      
		      }else 	if(GameCanvas.SwipeX-x<=-50){
		    	  rightbool=true;
		          upbool=false;leftbool=false;  downbool=false;
				 
			      }else if(GameCanvas.SwipeY-y>=50){
			    	  upbool=true;
			          rightbool=false;leftbool=false;  downbool=false; 
			    	  
			      }else
			    	  if(GameCanvas.SwipeY-y<=-50){
				         downbool=true;
				           rightbool=false;leftbool=false;  upbool=false;   
			    	 }
		      }
	      
	}
 

	/**
	 * Routes a touch to the first matching region: bottom strip (opens addURL), bottom-right back
	 * image (menu), bottom-left sound button (toggle), or the play area (starts the game and
	 * records the swipe origin).
	 */
	public void calculateSelectionitem(int x, int y) {
		// && binds tighter than ||, so the ready and Counter_Boolean guard covers only the first
		// band; the second alternative, the strip between the sound button and the back image, has
		// no guard.
		if(!GameCanvas.ready&&!GameCanvas.Counter_Boolean&&y > screenH - 30 + gameCanvas.AdsHeightAdjustment && y < screenH - LoadingCanvas.back.getHeight()
				|| x < screenW - LoadingCanvas.back.getWidth() && y > (screenH - 30 + gameCanvas.AdsHeightAdjustment)&& x>gameCanvas.SoundOff.getWidth()) {
			if(ApplicationMidlet.Sound.equals("true")){
				  if(gameCanvas.SoundState){
					  gameCanvas.sounds.stopMusic();
							gameCanvas.sounds.stopMusicplayMusicFire();
						  
				   }
			}
						       gameCanvas.selectedMenu=2;
	    			 			GameCanvas.adds=false;
								try {
								
									// Exceptions from the platform request are ignored; selection
									// and adds have already changed.
									gameCanvas.appMidlet.platformRequest(MenuCanvas.addURL);
								} catch (Exception e) {
								}
				}else if(!GameCanvas.ready&&!GameCanvas.Counter_Boolean&&(x >= (screenW - LoadingCanvas.back.getWidth())&& y >= (screenH - LoadingCanvas.back.getHeight()))){
			        // Bottom-right corner, the size of the back image, opens the menu.
			        gameCanvas.ShowMenu();
		}else if(!GameCanvas.ready&&!GameCanvas.Counter_Boolean&&(x >0 && x <gameCanvas.SoundOff.getWidth()
				        	&& y >(screenH - gameCanvas.SoundOff.getHeight())&&y <screenH)){
				        	// Bottom-left corner, the size of the SoundOff image, toggles sound
				        	// under the same conditions as the key handler.
				        	if(!missionShown && !gameCanvas.gameOver && GameCanvas.adds && !GameCanvas.ready && !GameCanvas.Counter_Boolean){
				        	  if(gameCanvas.SoundState){
				        	   gameCanvas.SoundState = false;
				           }else if(gameCanvas.SoundState==false){
				           	gameCanvas.SoundState = true;
				           }
				           SoundPlaying();
				           }
		}else if(!GameCanvas.ready&&!GameCanvas.Counter_Boolean&&x > 0
				&& y > (30 - gameCanvas.AdsHeightAdjustment)  && y < (screenH - 30 + gameCanvas.AdsHeightAdjustment)) {
			// Only a touch on Gscreen starts play; it also stores the press point that
			// pointerDragged measures from.
			if(!GameCanvas.ready&& GameCanvas.CurrentScreen == GameCanvas.Gscreen&&!GameCanvas.Counter_Boolean){
				if(ApplicationMidlet.Sound.equals("true")){
					  if(gameCanvas.SoundState){
							gameCanvas.sounds.playMusic();
							  
					   }
				}
				GameCanvas.beginGame = true;
				GameCanvas.adds=true ;
				GameCanvas.SwipeX=x;
				GameCanvas.SwipeY=y;
		
		}
	}
	}

    
    /**
     * One tick per call: timer and car animation, level change on four checkpoints, mission end at
     * stage 5, then movement; notices, level changes and game over instead run their own
     * countdowns.
     */
    public void paint(Graphics g) {
    		if(GameCanvas.CurrentScreen == GameCanvas.Gscreen || GameCanvas.CurrentScreen == GameCanvas.RScreen){
			if (GameCanvas.beginGame && GameCanvas.adds && !GameCanvas.ready&&!gameCanvas.gameOver&&!missionShown &&!GameCanvas.Counter_Boolean) {
			
				if(!levelChanging){
				if(!notifyShown){
					frameCounter++;
					// Every 25 ticks Timer drops by one, stopping at zero.
					if (frameCounter == 25) {
				    	if(Timer>0){
						    	Timer--;
						}
						frameCounter = 0;
					}
		
					// Cycles the car through frames 0 to 3, so the value 4 set by reset turns into
					// 0 on the first tick.
					if (carFrame < 3) {
						carFrame++;
					} else {
						carFrame = 0;
					}
				
				
				// All four checkpoints advance stage and levelNumber, load the matching level map
				// and restart the timer; scroll position and car stay where they were.
				if(checkpoint1&&checkpoint2&&checkpoint3&&checkpoint4){
					stage++;
					levelNumber++;
					levelChanging=true;
					if(levelChanging){
						if(FullScreenAd.addImg != null){
							GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
						}
						if(levelNumber==2){
							loadMap(Level2.tiles);
						}
						if(levelNumber==3){
							loadMap(Level3.tiles);
						}
						if(levelNumber==4){
							loadMap(Level4.tiles);
						}
						if(levelNumber==5){
							loadMap(Level5.tiles);
						}
						gameCanvas.startTimer();
					}
					// Clearing the flags lets the next level's checkpoints start again from code
					// 9.
					checkpoint4=false;
					checkpoint3=false;
					checkpoint2=false;
					checkpoint1=false;
					 
				}
				// Final score example: stage 5, Negative 0, bonus 4 gives 5000 + 400 = 5400.
				if(stage>=5){
					gameCanvas.score=(1000*stage)-Negative+100*bonus;
		 		  	missionShown=true;
		 		   if(FullScreenAd.addImg != null){
						GameCanvas.CurrentScreen = GameCanvas.FsaScreen;
					}
		 		  	
				}
		 		  		
				// Moving down, the car walks 3 pixels a tick until two tile heights down, then the
				// map scrolls 8 pixels a tick; once StartY hits 42 the car moves 2 pixels toward
				// the bottom bound.
				if (downbool) {
							
				    	carSprite.setTransform(Sprite.TRANS_ROT90);
				    	if(StartY<42){
				    		if(carY<(int) (2*(screenH * 0.15625))){
	    						carY=carY+3;
	    					}else{
	    						 PointY=PointY-8;
	    					}
				    	}else{
				    		if(carY<screenH-50 + gameCanvas.AdsHeightAdjustment-carSprite.getWidth()){ 
				    			carY=carY+2;}
				    		
				    	}
				    	
				    	 // With 50 pixel tiles, PointY goes -50, -58 and so on to -106 after seven
				    	 // steps; that is at most -100, so StartY moves one row and PointY returns
				    	 // to -50.
				    	 if( PointY<=-2*roadEdge1Image.getHeight()&&StartY<42){
					    		StartY++;//increases by every tile
					    		PointY=-roadEdge1Image.getHeight();}
				   
				}
				// Moving up mirrors moving down: the car walks to the two-tile line, then the map
				// scrolls; at row 0 the car moves up until it reaches the score bar.
				if (upbool) {
					
					carSprite.setTransform(Sprite.TRANS_ROT270);
					if(StartY>0){
						 if(carY>(int) (2*(screenH * 0.15625))){
					     carY=carY-3;
					     }else{
					    	 PointY=PointY+8;
						 }

					}else{
						if(carY>scoreImage.getHeight()){
							 carY=carY-3;
						}
						
					}
					
					// PointY climbs from -50 by 8 and passes zero after seven steps at 6, so
					// StartY drops a row and PointY returns to -50.
					if( PointY>=0&&StartY>0){
			    		StartY--;//decreases by every tile
			    		PointY=-roadEdge1Image.getHeight();}
					
				}
				
				if (leftbool) {
					
					carSprite.setTransform(Sprite.TRANS_ROT180);
					if(startX>0){
						 if(carX>(int) ((screenW * 0.46))){
				     	carX=carX-3;
						 }else{
							 PointX=PointX+8;
						 }
							if( PointX>=0&&startX>0){
					    		startX--;//decreases by every tile
					    		PointX=-roadEdge1Image.getWidth();
					    		
					    	}
					  
					}else{
						if(carX>0){
						carX=carX-2;
					}
					}
					
				}
				// Right holds the car one car width left of that centre line, so its right side
				// meets it; at column 43 the car walks toward the right edge.
				if (rightbool) {
					
					carSprite.setTransform(Sprite.TRANS_NONE);
					
					if(startX<43){
					
						 if(carX<(int) ((screenW * 0.46))-carSprite.getWidth()){
					     carX=carX+3;
						 }else{
				  			 PointX=PointX-8;
						 }
						
					}else{
						if(carX<screenW-carSprite.getWidth()){
							 	carX=carX+3;
					}
					}
					
					// Same shift as vertical scrolling: after seven 8-pixel steps PointX falls
					// from -50 to -106, startX advances one column and PointX returns to -50.
					if( PointX<=-2*roadEdge1Image.getWidth()&&startX<43){
			    		startX++;//increases by every tile
			    		PointX=-roadEdge1Image.getWidth();}
				
			}
			
			}else if(notifyShown){pauseCounter++;
				// Movement and the timer stay frozen for 50 ticks after a checkpoint is taken.
				if(pauseCounter == 50) {
					notifyShown = false;
					pauseCounter = 0;
				}
		  }
		
			
			//level change display
			 
		}else if(levelChanging){
			levelChangeCounter++;	System.out.println("Level Change");
    	    // The level-change image stays for 50 ticks, during which nothing moves.
    	    if(levelChangeCounter == 50) {
    	    	
    		     levelChanging=false;
    		     levelChangeCounter = 0;
    	    }
    }
			
	}else if(gameCanvas.gameOver||missionShown){
		gameOverCounter++;
		// After 150 ticks the end state clears and play hands over to RScreen.
		if(gameOverCounter==150){
			gameOverCounter=0;
			missionShown=false;
			gameCanvas.gameOver=false;
			GameCanvas.CurrentScreen=GameCanvas.RScreen;
		}
	}
		
  }
 }
}
