/*
 * Runs on its own thread. Each pass reads the latest swipe direction from the shared handler, asks
 * the map whether a wall lies that way, then turns the main car and steps it. The car and the map
 * are the same objects the renderer's GL thread draws.
 */
package com.lorlatix.speedcar.game;

import android.os.Handler;

/**
 * Polls the handler's current direction and steps the main car about every 6 ms until isRunning
 * turns false, which an interrupt does.
 */
public class MoveMainCarThread  implements Runnable {
    private boolean isRunning = true;
    
    /**
     * Overwritten from the handler at the start of every pass, so the constructor value is never
     * used for movement.
     */
    private char direction;
    public Handler mainCarDirectionChangeHandler;
    private SpeedCarGameActivity parentActivity = null;
    private MainCar mainCar;
    private Map mMap;

    public MoveMainCarThread(char direction, MainCar mainCar, MainCarDirectionChangeHandler mainCarDirectionChangeHandler, Map map) {
        this.direction = direction;
        this.mainCar = mainCar;
        this.mainCarDirectionChangeHandler = mainCarDirectionChangeHandler;
        mMap = map;
    }

    @Override
    public void run() {
        while (isRunning) {
            direction = ((MainCarDirectionChangeHandler)mainCarDirectionChangeHandler).getDirection();
            boolean is_wall = mMap.isWall(mainCar.getX(), mainCar.getY(), direction);
            // At a wall the car turns round and steps once the opposite way, so it bounces rather
            // than stopping. Any other direction character leaves the car still.
            switch (direction) {
            case 'L':
                if (!is_wall) {
                    mainCar.setAngle(180);
                    mainCar.moveLeft();
                } else {
                    mainCar.setAngle(0);
                    mainCar.moveRight();
                }
                break;
            case 'R':
                if (!is_wall) {
                    mainCar.setAngle(0);
                    mainCar.moveRight();
                } else {
                    mainCar.setAngle(180);
                    mainCar.moveLeft();
                }
                break;
            case 'U':
                if (!is_wall) {
                    mainCar.setAngle(270);
                    mainCar.moveUp();
                } else {
                    mainCar.setAngle(90);
                    mainCar.moveDown();
                }
                break;
            case 'D':
                if (!is_wall) {
                    mainCar.setAngle(90);
                    mainCar.moveDown();
                } else {
                    mainCar.setAngle(270);
                    mainCar.moveUp();
                }
                break;
            }
            try {
                // An interrupt that lands outside the sleep still sets the flag, so the next sleep
                // throws at once and the loop ends.
                Thread.sleep(Constants.MAIN_CAR_SLEEP_TIME);
            } catch (Exception e) {
                isRunning = false;
            }
        }
    }
}
