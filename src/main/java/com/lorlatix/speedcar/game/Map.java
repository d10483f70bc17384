/*
 * Lays out the maze from the fixed grid wallMap. The constructor turns each cell into a dot
 * Triangle, a wall, or the start of the main car or one of four evil cars, placing cells 0.1 apart
 * in world coordinates. The renderer draws what remains in dotMap through drawDots and nulls each
 * dot as it is eaten. The move thread calls isWall to map a car position back onto wallMap, so the
 * layout and the wall test must use the same spacing.
 */
package com.lorlatix.speedcar.game;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorlatix.speedcar.R;

public class Map {
    
    public enum DISPLAY_CELL {
        NOTHING, DOT, WALL, MAIN_CAR, CAR_RED, CAR_ORANGE, CAR_GREEN, CAR_PINK;
        
        /**
         * Codes match the constant order, from 0 for NOTHING to 7 for CAR_PINK; any other value
         * returns null.
         */
        public static DISPLAY_CELL fromInteger(int x) {
            
            DISPLAY_CELL cell = null;
            
            switch (x) {
            case 0:
                cell = DISPLAY_CELL.NOTHING;
                break;
            case 1:
                cell = DISPLAY_CELL.DOT;
                break;
            case 2:
                cell = DISPLAY_CELL.WALL;
                break;
            case 3:
                cell = DISPLAY_CELL.MAIN_CAR;
                break;
            case 4:
                cell = DISPLAY_CELL.CAR_RED;
                break;
            case 5:
                cell = DISPLAY_CELL.CAR_ORANGE;
                break;
            case 6:
                cell = DISPLAY_CELL.CAR_GREEN;
                break;
            case 7:
                cell = DISPLAY_CELL.CAR_PINK;
                break;
            }
            return cell;
        }
    }
    
    private static final String TAG = "SpeedCar: " + Map.class.getSimpleName();
    /**
     * Indexed [row][column]: 1 is a dot, 2 a wall, 3 the main car start, and 4–7 the red, orange,
     * green and pink evil cars.
     */
    public int[][] wallMap = {
        { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
        { 1, 1, 1, 2, 2, 2, 1, 1, 1, 1 },
        { 1, 2, 1, 1, 1, 1, 4, 1, 2, 1 },
        { 1, 2, 1, 1, 1, 1, 1, 1, 2, 1 },
        { 1, 1, 7, 1, 2, 1, 1, 1, 1, 1 },
        { 1, 2, 1, 1, 1, 3, 1, 1, 2, 1 },
        { 1, 2, 1, 1, 2, 1, 1, 1, 2, 1 },
        { 1, 1, 6, 1, 2, 1, 1, 1, 1, 1 },
        { 1, 1, 1, 2, 2, 2, 1, 5, 1, 1 },
        { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }
    };
    
    /**
     * Holds a Triangle only for an uneaten dot; walls, car starts and eaten dots are null.
     */
    public Triangle dotMap[][] = new Triangle[Constants.ROWS][Constants.COLUMNS];
    public MainCar mainCar;
    public EvilCars evilCars = new EvilCars();

    Map(Context context, View view, ImageView imageView) {
        // The outer x counts rows. Row r, column c lands at (FIRST_DOT_X + 0.1 * c, FIRST_DOT_Y +
        // 0.1 * (r + 1)) because dot_y grows before each row is placed; the main car at row 5,
        // column 5 starts at (FIRST_DOT_X + 0.5, FIRST_DOT_Y + 0.6).
        float dot_x = Constants.FIRST_DOT_X, dot_y = Constants.FIRST_DOT_Y;
        for (int x = 0; x < Constants.ROWS; x++) {
            dot_x = Constants.FIRST_DOT_X;
            dot_y += 0.1;
            for (int y = 0; y < Constants.COLUMNS; y++) {
                // A null cell would make this switch throw NullPointerException, so wallMap may
                // hold only 0–7. NOTHING has no case and leaves its cell null.
                DISPLAY_CELL cell_d = DISPLAY_CELL.fromInteger(wallMap[x][y]);
                switch (cell_d) {
                case DOT:
                    dotMap[x][y] = new Triangle(dot_x, dot_y, context);
                    break;
                case WALL:
                    dotMap[x][y] = null;
                    break;
                case MAIN_CAR:
                    mainCar = new MainCar(context, dot_x, dot_y, R.raw.yellow_car_40x83);
                    dotMap[x][y] = null;
                    break;
                case CAR_RED:
                    // Each colour has a fixed slot 0–3 in the EvilCars array; the renderer moves
                    // evil cars only when slot 0, the red car, is filled.
                    evilCars.getEvilCars()[0] = new EvilCar(Constants.RED, dot_x, dot_y, this, context, R.raw.red_car_40x101);
                    dotMap[x][y] = null;
                    break;
                case CAR_ORANGE:
                    evilCars.getEvilCars()[1] = new EvilCar(Constants.ORANGE, dot_x, dot_y, this, context, R.raw.silver_car_40x96);
                    dotMap[x][y] = null;
                    break;
                case CAR_GREEN:
                    evilCars.getEvilCars()[2] = new EvilCar(Constants.GREEN, dot_x, dot_y, this, context, R.raw.green_car_40x83);
                    dotMap[x][y] = null;
                    break;
                case CAR_PINK:
                    evilCars.getEvilCars()[3] = new EvilCar(Constants.PINK, dot_x, dot_y, this, context, R.raw.purple_car_40x97);
                    dotMap[x][y] = null;
                    break;
                }
                dot_x += 0.1;
            }
        }
    }

    void updateWallMap() {
    }

    void drawWall() {
    }

    /**
     * The renderer nulls eaten dots, so they drop out of later frames.
     */
    void drawDots() {
        for (int x = 0; x < Constants.ROWS; x++) {
            for (int y = 0; y < Constants.COLUMNS; y++) {
                if (dotMap[x][y] != null) {
                    dotMap[x][y].draw();
                }
            }
        }
    }
    
    /**
     * Converts a world coordinate back to a grid cell by inverting the layout in the constructor.
     * Left and down use floor, right and up use ceil, so the cell checked is the one on the side
     * the car is heading. For example, x = FIRST_DOT_X + 0.35 checks column 3 going left and
     * column 4 going right.
     */
    public boolean isWall(float coord_x, float coord_y, char direction) {
        // A direction other than L, R, U or D leaves both indices 0, so corner cell (0, 0), a dot
        // here, is tested and false is returned.
        int xx,yy;
        xx = yy = 0;
        switch (direction) {
        case 'L':    
            xx = (int) Math.floor((coord_x - Constants.FIRST_DOT_X) * Constants.COLUMNS);
            yy = (int) Math.round((coord_y - Constants.FIRST_DOT_Y - 0.1) * Constants.ROWS);
            break;
        case 'R':
            xx = (int) Math.ceil((coord_x - Constants.FIRST_DOT_X) * Constants.COLUMNS);
            yy = (int) Math.round((coord_y - Constants.FIRST_DOT_Y - 0.1) * Constants.ROWS);
            break;
        case 'D':
            xx = Math.round((coord_x - Constants.FIRST_DOT_X) * Constants.COLUMNS);
            yy = (int) Math.floor((coord_y - Constants.FIRST_DOT_Y - 0.1) * Constants.ROWS);
            break;
        case 'U':
            xx = Math.round((coord_x - Constants.FIRST_DOT_X) * Constants.COLUMNS);
            yy = (int) Math.ceil((coord_y - Constants.FIRST_DOT_Y - 0.1) * Constants.ROWS);
            break;
        }
        
        // Clamping makes a position past the edge test the nearest border cell instead of indexing
        // outside the array.
        xx = xx<0 ? 0 : xx;
        yy = yy<0 ? 0 : yy;
        xx = xx>=Constants.COLUMNS ? Constants.COLUMNS-1 : xx;
        yy = yy>=Constants.ROWS ? Constants.ROWS-1 : yy;
        
        // The row comes first, so yy picks the row. Only code 2 is a wall, so car start cells are
        // passable.
        if (wallMap[yy][xx] == 2) {
            return true;
        } else {
            return false;
        }
    }
}
